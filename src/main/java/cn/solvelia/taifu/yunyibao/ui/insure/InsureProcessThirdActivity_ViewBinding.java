/*
 * Binds the six views of InsureProcessThirdActivity to its fields in the ButterKnife style. The
 * constructor finds each id under a root view and assigns it; unbind later nulls the fields.
 * unbind can run only once per binding object, and a repeat throws IllegalStateException.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class InsureProcessThirdActivity_ViewBinding implements Unbinder {
  private InsureProcessThirdActivity target;

  @UiThread
  public InsureProcessThirdActivity_ViewBinding(InsureProcessThirdActivity target) {
    // The decor view is the root here, so this constructor is only valid after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsureProcessThirdActivity_ViewBinding(InsureProcessThirdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has another view class. The quoted
    // field name goes into that error.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mSuccessBack = Utils.findRequiredViewAsType(source, R.id.success_back, "field 'mSuccessBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureProcessThirdActivity target = this.target;
    // The null check detects an earlier unbind before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These resets mirror the constructor's assignments one for one and must be kept in step with
    // them.
    target.mTvText = null;
    target.mImgBack = null;
    target.mIvQrcode = null;
    target.mEtEmail = null;
    target.mTvSend = null;
    target.mSuccessBack = null;
  }
}
