/*
 * Binds the views of InsureProcessSecondActivity to its fields in the ButterKnife style. The
 * constructors resolve every id under a root view and assign the result straight to the activity's
 * fields. unbind nulls the same fields and the held activity. A second unbind throws, so each
 * binding object works for exactly one bind/unbind cycle. The activity must declare every field
 * named here with a compatible type, and its layout must contain every id. Otherwise construction
 * fails at the first lookup that does not match.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class InsureProcessSecondActivity_ViewBinding implements Unbinder {
  private InsureProcessSecondActivity target;

  @UiThread
  public InsureProcessSecondActivity_ViewBinding(InsureProcessSecondActivity target) {
    // The one-argument form takes the window's decor view as root, so setContentView must have
    // been called first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two-argument form lets a caller search any root view. Every lookup below is required, so
   * one missing id stops the whole binding.
   */
  @UiThread
  public InsureProcessSecondActivity_ViewBinding(InsureProcessSecondActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call checks both that the id exists and that the view is the
    // given class. The quoted field name only labels the error.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    // findRequiredView returns a plain View with no class check, so these include containers can
    // hold any view type.
    target.mIncludeInformation = Utils.findRequiredView(source, R.id.include_infromation, "field 'mIncludeInformation'");
    target.mNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'mNeedPay'", TextView.class);
    target.mRlDateStart = Utils.findRequiredViewAsType(source, R.id.rl_start_date, "field 'mRlDateStart'", RelativeLayout.class);
    target.mDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'mDateStart'", TextView.class);
    // The fields built on ids that begin with insurance_ hold editable name, phone, number and
    // email fields. The birthday, type and sex values sit in TextViews, each next to a
    // RelativeLayout row.
    target.mInsuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'mInsuranceName'", EditText.class);
    target.mInsuranceTel = Utils.findRequiredViewAsType(source, R.id.insurance_tel, "field 'mInsuranceTel'", EditText.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mRlInsuranceType = Utils.findRequiredViewAsType(source, R.id.rl_insurance_type, "field 'mRlInsuranceType'", RelativeLayout.class);
    target.mInsuranceType = Utils.findRequiredViewAsType(source, R.id.insurance_type, "field 'mInsuranceType'", TextView.class);
    target.mInsuranceNumb = Utils.findRequiredViewAsType(source, R.id.insurance_numb, "field 'mInsuranceNumb'", EditText.class);
    target.mRlInsuranceSex = Utils.findRequiredViewAsType(source, R.id.rl_insurance_sex, "field 'mRlInsuranceSex'", RelativeLayout.class);
    target.mInsuranceSex = Utils.findRequiredViewAsType(source, R.id.insurance_sex, "field 'mInsuranceSex'", TextView.class);
    target.mInsuranceEmail = Utils.findRequiredViewAsType(source, R.id.insurance_email, "field 'mInsuranceEmail'", EditText.class);
    // These are the image and include container for the insurance block. A matching pair for the
    // insured block follows after the relationship row.
    target.mIvChangeInsurance = Utils.findRequiredViewAsType(source, R.id.iv_change_insurance, "field 'mIvChangeInsurance'", ImageView.class);
    target.mIncludeInsurance = Utils.findRequiredView(source, R.id.include_insurance, "field 'mIncludeInsurance'");
    // The relationship row and its TextView sit between the insurance and insured groups.
    target.mRlRelationship = Utils.findRequiredViewAsType(source, R.id.rl_relationship, "field 'mRlRelationship'", RelativeLayout.class);
    target.mRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'mRelationship'", TextView.class);
    target.mChangeInsured = Utils.findRequiredViewAsType(source, R.id.iv_change_insured, "field 'mChangeInsured'", ImageView.class);
    target.mIncludeInsured = Utils.findRequiredView(source, R.id.include_insured, "field 'mIncludeInsured'");
    // The fields built on ids that begin with document_ repeat the insurance_ pattern. EditTexts
    // hold free input, and TextViews with RelativeLayout rows hold type and sex. The insured
    // birthday row follows the same pattern.
    target.mDocumentName = Utils.findRequiredViewAsType(source, R.id.document_name, "field 'mDocumentName'", EditText.class);
    target.mDocumentTel = Utils.findRequiredViewAsType(source, R.id.document_tel, "field 'mDocumentTel'", EditText.class);
    target.mRlDocumentType = Utils.findRequiredViewAsType(source, R.id.rl_document_type, "field 'mRlDocumentType'", RelativeLayout.class);
    target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'mDocumentType'", TextView.class);
    target.mDocumentNumb = Utils.findRequiredViewAsType(source, R.id.document_numb, "field 'mDocumentNumb'", EditText.class);
    target.mRlDocumentSex = Utils.findRequiredViewAsType(source, R.id.rl_document_sex, "field 'mRlDocumentSex'", RelativeLayout.class);
    target.mDocumentSex = Utils.findRequiredViewAsType(source, R.id.document_sex, "field 'mDocumentSex'", TextView.class);
    target.mRlInsuredBirthday = Utils.findRequiredViewAsType(source, R.id.rl_insured_birthday, "field 'mRlInsuredBirthday'", RelativeLayout.class);
    target.mInsuredBirthday = Utils.findRequiredViewAsType(source, R.id.tv_insured_birthday, "field 'mInsuredBirthday'", TextView.class);
    target.mDocumentEmail = Utils.findRequiredViewAsType(source, R.id.document_email, "field 'mDocumentEmail'", EditText.class);
    // The protocol text and the ToggleButton are bound on their own. rl_toggle and iv_choose,
    // bound last, are separate views.
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'mToggleButton'", ToggleButton.class);
    // Three TextViews are bound for warranty name, guarantee period and guarantee limit, followed
    // by tv_insurance.
    target.mTvWarrantyName = Utils.findRequiredViewAsType(source, R.id.tv_warranty_name, "field 'mTvWarrantyName'", TextView.class);
    target.mTvGuaranteePeriod = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_period, "field 'mTvGuaranteePeriod'", TextView.class);
    target.mTvGuaranteeLimit = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_limit, "field 'mTvGuaranteeLimit'", TextView.class);
    target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
    target.mRlToggle = Utils.findRequiredViewAsType(source, R.id.rl_toggle, "field 'mRlToggle'", RelativeLayout.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureProcessSecondActivity target = this.target;
    // Checking target first makes a repeated unbind fail loudly, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled. Once this binding has been released, it
    // can no longer reach the activity.
    this.target = null;

    // Every field assigned in the constructor is reset here in the same order. A field added to
    // one list must be added to the other.
    target.mTvText = null;
    target.mImgBack = null;
    target.mIncludeInformation = null;
    target.mNeedPay = null;
    target.mRlDateStart = null;
    target.mDateStart = null;
    target.mInsuranceName = null;
    target.mInsuranceTel = null;
    target.mRlBirthday = null;
    target.mTvBirthday = null;
    target.mRlInsuranceType = null;
    target.mInsuranceType = null;
    target.mInsuranceNumb = null;
    target.mRlInsuranceSex = null;
    target.mInsuranceSex = null;
    target.mInsuranceEmail = null;
    target.mIvChangeInsurance = null;
    target.mIncludeInsurance = null;
    target.mRlRelationship = null;
    target.mRelationship = null;
    target.mChangeInsured = null;
    target.mIncludeInsured = null;
    target.mDocumentName = null;
    target.mDocumentTel = null;
    target.mRlDocumentType = null;
    target.mDocumentType = null;
    target.mDocumentNumb = null;
    target.mRlDocumentSex = null;
    target.mDocumentSex = null;
    target.mRlInsuredBirthday = null;
    target.mInsuredBirthday = null;
    target.mDocumentEmail = null;
    target.mTvProtocol = null;
    target.mToggleButton = null;
    target.mTvWarrantyName = null;
    target.mTvGuaranteePeriod = null;
    target.mTvGuaranteeLimit = null;
    target.mTvInsurance = null;
    target.mRlToggle = null;
    target.mIvChoose = null;
  }
}
