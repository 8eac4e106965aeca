/*
 * Connects each annotated view field of PersonalCenterActivity to the view with its layout id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's decor
 * view, and the two-argument one searches any root it is given.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the window's root, so the views can only be found once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class. A
    // missing view, or one of another type, throws, and the quoted field name goes into that error
    // message.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", CircleImageView.class);
    target.mMineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mMineName'", TextView.class);
    target.mUnpaidPolicy = Utils.findRequiredViewAsType(source, R.id.rl_unpaid_policy, "field 'mUnpaidPolicy'", RelativeLayout.class);
    target.mUnpaiedNum = Utils.findRequiredViewAsType(source, R.id.tv_unpaied_num, "field 'mUnpaiedNum'", TextView.class);
    target.mRlInsurance = Utils.findRequiredViewAsType(source, R.id.rl_insurance, "field 'mRlInsurance'", RelativeLayout.class);
    target.mRlInsured = Utils.findRequiredViewAsType(source, R.id.rl_insured, "field 'mRlInsured'", RelativeLayout.class);
    target.mRlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'mRlSet'", RelativeLayout.class);
    target.mTvQualifications = Utils.findRequiredViewAsType(source, R.id.tv_qualifications, "field 'mTvQualifications'", TextView.class);
    target.mTvAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_authorize, "field 'mTvAuthorize'", TextView.class);
    target.mTvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any code that uses them
    // after this sees null.
    target.mTvText = null;
    target.mImgBack = null;
    target.mCircleImage = null;
    target.mMineName = null;
    target.mUnpaidPolicy = null;
    target.mUnpaiedNum = null;
    target.mRlInsurance = null;
    target.mRlInsured = null;
    target.mRlSet = null;
    target.mTvQualifications = null;
    target.mTvAuthorize = null;
    target.mTvVerification = null;
  }
}
