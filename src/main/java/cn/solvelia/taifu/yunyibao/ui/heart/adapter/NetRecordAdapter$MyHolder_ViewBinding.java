/*
 * Binds the views of a NetRecordAdapter.MyHolder. The constructor looks up each view by id in the
 * source row and stores it in the holder's matching field. unbind nulls those fields and drops the
 * holder. The required-view lookups throw if an id is missing from the row or has another type.
 * Calling unbind a second time throws IllegalStateException, because the first call has already
 * cleared target.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class NetRecordAdapter$MyHolder_ViewBinding implements Unbinder {
  private NetRecordAdapter.MyHolder target;

  @UiThread
  public NetRecordAdapter$MyHolder_ViewBinding(NetRecordAdapter.MyHolder target, View source) {
    this.target = target;

    target.mTvCalen = Utils.findRequiredViewAsType(source, R.id.item_record_calen, "field 'mTvCalen'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_record_time, "field 'mTvTime'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.item_record_week, "field 'mTvWeek'", TextView.class);
    target.mTvToatTime = Utils.findRequiredViewAsType(source, R.id.item_record_toatTime, "field 'mTvToatTime'", TextView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.item_upload_btn, "field 'mTvUpload'", TextView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.item_record_cb, "field 'mIvRecord'", ImageView.class);
    // view_line has no type check because its field is a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NetRecordAdapter.MyHolder target = this.target;
    // Clearing target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCalen = null;
    target.mTvTime = null;
    target.mTvWeek = null;
    target.mTvToatTime = null;
    target.mTvUpload = null;
    target.mIvRecord = null;
    target.view_line = null;
  }
}
