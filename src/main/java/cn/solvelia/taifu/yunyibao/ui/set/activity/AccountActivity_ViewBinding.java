/*
 * ButterKnife binding for AccountActivity. It finds the title bar, avatar, name, phone and change
 * views by id and assigns them to the activity's fields. unbind clears them again. The avatar is
 * typed as CircleImageView from the hdodenhof library.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail, naming the field.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_account_tel, "field 'mTvTel'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // This prevents a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mCircleImage = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvChange = null;
  }
}
