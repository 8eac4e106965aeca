/*
 * Connects a ReplyAdapter.MyHolder to its row view by looking up the two reply TextViews by id and
 * assigning them to the holder's fields. unbind clears those fields and drops the target, and may
 * be called only once.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class ReplyAdapter$MyHolder_ViewBinding implements Unbinder {
  private ReplyAdapter.MyHolder target;

  @UiThread
  public ReplyAdapter$MyHolder_ViewBinding(ReplyAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_reply, "field 'mTvTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_doctor_reply, "field 'mTvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyAdapter.MyHolder target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.mTvTime = null;
    target.mTvReply = null;
  }
}
