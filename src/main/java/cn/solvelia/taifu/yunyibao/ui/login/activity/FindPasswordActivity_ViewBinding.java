/*
 * ButterKnife binding for FindPasswordActivity. It finds each required view by id under a root
 * view and stores it in the activity's field, covering the phone, code and new-password steps.
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as root, so it can find these views only after setContentView.
 */
package cn.solvelia.taifu.yunyibao.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // The decor view holds the content set by setContentView, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails, with the field description in its message, if the id is absent or the
    // view has a different type.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvProcess = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'mIvProcess'", ImageView.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_again, "field 'mEtPassAgain'", EditText.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mTvCountdow = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdow'", TextView.class);
    // The two included layouts are bound as plain View, with no type check.
    target.mIncludeCode = Utils.findRequiredView(source, R.id.include_code, "field 'mIncludeCode'");
    target.mIncludeNew = Utils.findRequiredView(source, R.id.include_new, "field 'mIncludeNew'");
    target.mRlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'mRlFinish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no view references from this binding.
    target.mImgBack = null;
    target.mTvText = null;
    target.mIvProcess = null;
    target.mEtTel = null;
    target.mTvCode = null;
    target.mEtCode = null;
    target.mEtPass = null;
    target.mEtPassAgain = null;
    target.mTvNext = null;
    target.mTvCountdow = null;
    target.mIncludeCode = null;
    target.mIncludeNew = null;
    target.mRlFinish = null;
  }
}
