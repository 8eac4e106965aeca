/*
 * ButterKnife binding for AboutUsActivity. It finds the title bar, version, QR code, contact
 * fields and update-check row by id and stores each in the activity's field. unbind sets every
 * field back to null. The one-argument constructor uses the window's decor view as root, so it
 * must run after the content view is set.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // The decor view is the default root, which contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field description, when the id is absent or the view has
    // another type.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'mTvSubscription'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The update-check row is bound as a RelativeLayout, and mTvNew and mTvCheckUpdate as
    // TextViews.
    target.mRlCheckUpdate = Utils.findRequiredViewAsType(source, R.id.rl_check_update, "field 'mRlCheckUpdate'", RelativeLayout.class);
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mTvNew'", TextView.class);
    target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'mTvCheckUpdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of these views through this binding.
    target.mTvText = null;
    target.mImgBack = null;
    target.mTvVersion = null;
    target.mIvQrCode = null;
    target.mTvEmail = null;
    target.mTvTel = null;
    target.mTvSubscription = null;
    target.mTvAddress = null;
    target.mRlCheckUpdate = null;
    target.mTvNew = null;
    target.mTvCheckUpdate = null;
  }
}
