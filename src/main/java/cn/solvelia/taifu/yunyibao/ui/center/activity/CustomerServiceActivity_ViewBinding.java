/*
 * Fills CustomerServiceActivity's five bound view fields by looking each one up by id, and clears
 * them again in unbind. Utils.findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and the message names the field.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Searches the window's decor view, so setContentView has to run before binding, as it does in
    // the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTvExpection = Utils.findRequiredViewAsType(source, R.id.tv_expection, "field 'mTvExpection'", TextView.class);
    target.mTvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need_do, "field 'mTvNeed'", TextView.class);
    target.mTvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'mTvClaim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // The target is nulled just below, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mTvExpection = null;
    target.mTvNeed = null;
    target.mTvClaim = null;
  }
}
