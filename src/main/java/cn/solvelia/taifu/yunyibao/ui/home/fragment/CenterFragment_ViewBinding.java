/*
 * Binds CenterFragment's ten annotated view fields by looking up each id under the given root
 * view, and sets them back to null on unbind. ButterKnife.bind(this, view) in
 * CenterFragment.requestData is what creates an instance.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the given class;
    // the quoted field name is used in that error message.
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
    CenterFragment target = this.target;
    // unbind works only once: target is cleared just below, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the fragment no longer holds references to
    // the views.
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
