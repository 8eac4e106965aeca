/*
 * ButterKnife binding for LoginActivity. The constructors find the views of the login form by id
 * and assign them to the activity's fields, and unbind clears them again. The one-argument form
 * searches the window's decor view, so the layout must already be set.
 */
package cn.solvelia.taifu.yunyibao.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail, with the quoted field
    // description in its message.
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassWord'", EditText.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'mLogin'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'myScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // This guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null the fields so the activity no longer holds the bound views.
    target.mEtTel = null;
    target.mPassWord = null;
    target.mLogin = null;
    target.mTvRegister = null;
    target.mTvForget = null;
    target.mImgBack = null;
    target.myScrollView = null;
  }
}
