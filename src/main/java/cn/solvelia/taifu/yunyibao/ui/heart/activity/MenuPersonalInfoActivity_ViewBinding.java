/*
 * Connects MenuPersonalInfoActivity's @BindView fields to their views. The constructor looks up
 * each of the eight ids in the source view, which is the activity window's decor view when none is
 * given, and assigns each typed view to its field. Butter Knife's findRequiredViewAsType throws if
 * a view is missing or of the wrong type. unbind nulls the same eight fields; a second unbind
 * throws.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class MenuPersonalInfoActivity_ViewBinding implements Unbinder {
  private MenuPersonalInfoActivity target;

  @UiThread
  public MenuPersonalInfoActivity_ViewBinding(MenuPersonalInfoActivity target) {
    // The decor view holds the whole content set by setContentView, so ButterKnife.bind(this) must
    // come after that call, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuPersonalInfoActivity_ViewBinding(MenuPersonalInfoActivity target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mPregnantName = Utils.findRequiredViewAsType(source, R.id.pregnant_name, "field 'mPregnantName'", TextView.class);
    target.mPregnantAge = Utils.findRequiredViewAsType(source, R.id.pregnant_age, "field 'mPregnantAge'", TextView.class);
    target.mExpectedDate = Utils.findRequiredViewAsType(source, R.id.tv_expected_date, "field 'mExpectedDate'", TextView.class);
    target.mDorHospital = Utils.findRequiredViewAsType(source, R.id.dor_hospital, "field 'mDorHospital'", TextView.class);
    target.mDorName = Utils.findRequiredViewAsType(source, R.id.dor_name, "field 'mDorName'", TextView.class);
    target.mTvPreserved = Utils.findRequiredViewAsType(source, R.id.tv_preserved, "field 'mTvPreserved'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuPersonalInfoActivity target = this.target;
    // Clearing target first means a repeated call lands in this check instead of writing to a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mPregnantName = null;
    target.mPregnantAge = null;
    target.mExpectedDate = null;
    target.mDorHospital = null;
    target.mDorName = null;
    target.mTvPreserved = null;
  }
}
