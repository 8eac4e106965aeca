/*
 * Wires the two text views of a SystemMsgAdapter row holder to views found by id in the row's
 * layout, and clears them again on unbind. Each lookup fails with the quoted field name if the id
 * is missing or the view is not a TextView.
 */
package cn.solvelia.taifu.yunyibao.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class SystemMsgAdapter$MyHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.MyHolder target;

  @UiThread
  public SystemMsgAdapter$MyHolder_ViewBinding(SystemMsgAdapter.MyHolder target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'mTvTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_doctor_reply, "field 'mTvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.MyHolder target = this.target;
    // Target is nulled right after this check, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvReply = null;
  }
}
