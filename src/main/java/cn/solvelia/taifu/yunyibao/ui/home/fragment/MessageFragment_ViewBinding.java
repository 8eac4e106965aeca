/*
 * ButterKnife binding for MessageFragment. The constructor looks up each required view by id under
 * the given root and assigns it to the matching fragment field, and unbind sets those fields back
 * to null. MessageFragment.requestData creates it through ButterKnife.bind(this, view), so the
 * fields are usable only after that call.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.yunyibao.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null marks the bindings as released.
   */
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field description in its message, when the id is missing
    // from the layout or the view has another type.
    target.mRlHeadline = Utils.findRequiredViewAsType(source, R.id.rl_headline, "field 'mRlHeadline'", RelativeLayout.class);
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mTvHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_head_time, "field 'mTvHeadTime'", TextView.class);
    target.mIvHeadNew = Utils.findRequiredViewAsType(source, R.id.iv_head_new, "field 'mIvHeadNew'", ImageView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.mLineNull = Utils.findRequiredViewAsType(source, R.id.line_null, "field 'mLineNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references from this binding.
    target.mRlHeadline = null;
    target.mTvHeadTitle = null;
    target.mTvHeadTime = null;
    target.mIvHeadNew = null;
    target.mTvMsgNum = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLineNull = null;
  }
}
