/*
 * Binds the views of InsureProcessFirstActivity to its fields in the ButterKnife style. The
 * constructor looks up each id in a root view and assigns it to the matching package-visible
 * field. unbind clears those fields and the held activity. It can run only once; a second call
 * throws.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class InsureProcessFirstActivity_ViewBinding implements Unbinder {
  private InsureProcessFirstActivity target;

  @UiThread
  public InsureProcessFirstActivity_ViewBinding(InsureProcessFirstActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set for
    // the lookups below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureProcessFirstActivity_ViewBinding(InsureProcessFirstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted field name is used in that error message.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductName'", TextView.class);
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.tv_copies, "field 'mTvCopies'", TextView.class);
    target.mRlDateStart = Utils.findRequiredViewAsType(source, R.id.rl_start_date, "field 'mRlDateStart'", RelativeLayout.class);
    target.mDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'mDateStart'", TextView.class);
    target.mDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'mDateEnd'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureProcessFirstActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call sees the cleared
    // state.
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mProductName = null;
    target.mTvCopies = null;
    target.mRlDateStart = null;
    target.mDateStart = null;
    target.mDateEnd = null;
    target.mTvLimit = null;
    target.mTvFee = null;
    target.mTvNext = null;
  }
}
