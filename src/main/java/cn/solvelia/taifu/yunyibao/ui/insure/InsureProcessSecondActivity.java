/*
 * Runs the second step of an insurance purchase: it shows the chosen plan, collects applicant and
 * insured-person details, builds the policy request as JSON and submits it, then opens a web page
 * at the URL that comes back. setData reads the plan objects passed in by the previous screen and
 * asks a presenter for the account's saved insured people. Either insured callback then requests
 * the plan's clauses, which arrive in showProtocol. The pay button validates the form, turns the
 * entries into nested JSON objects and hands them to InsureProcessSecondPresenter. showWeb closes
 * the earlier purchase screens and opens the web view. Shared fields such as mSecondEntity,
 * isInsuredNull and isChoose carry state between these callbacks, the toggle and the click
 * handler.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.util.choosedialog.ChooseUtil;
import cn.solvelia.taifu.util.cover.CoverUtil;
import cn.solvelia.taifu.util.dialog.ProtocolUtil;
import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.insure.presenter.InsuranceProtocolPresenter;
import cn.solvelia.taifu.yunyibao.feature.insure.presenter.InsureProcessSecondPresenter;
import cn.solvelia.taifu.yunyibao.feature.insure.presenter.InsuredProSecondPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.activity.InsuredActivity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredInfo;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;
import cn.solvelia.taifu.yunyibao.ui.product.activity.InsuranceActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The activity is its own click, focus-change and toggle listener, and it is the SecondView target
 * that the three presenters call back into.
 */
public class InsureProcessSecondActivity extends BaseActivity implements View.OnClickListener, SecondView, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.include_insurance)
    View mIncludeInsurance;
    @BindView(R.id.tv_warranty_name)
    TextView mTvWarrantyName;
    @BindView(R.id.tv_guarantee_period)
    TextView mTvGuaranteePeriod;
    @BindView(R.id.tv_guarantee_limit)
    TextView mTvGuaranteeLimit;
    @BindView(R.id.tv_date_start)
    TextView mDateStart;
    @BindView(R.id.rl_start_date)
    RelativeLayout mRlDateStart;
    @BindView(R.id.insurance_name)
    EditText mInsuranceName;
    @BindView(R.id.insurance_tel)
    EditText mInsuranceTel;
    @BindView(R.id.insurance_type)
    TextView mInsuranceType;
    @BindView(R.id.rl_insurance_type)
    RelativeLayout mRlInsuranceType;
    @BindView(R.id.insurance_numb)
    EditText mInsuranceNumb;
    @BindView(R.id.insurance_sex)
    TextView mInsuranceSex;
    @BindView(R.id.rl_insurance_sex)
    RelativeLayout mRlInsuranceSex;
    @BindView(R.id.insurance_email)
    EditText mInsuranceEmail;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.iv_change_insurance)
    ImageView mIvChangeInsurance;
    @BindView(R.id.tv_insurance)
    TextView mTvInsurance;
    @BindView(R.id.include_insured)
    View mIncludeInsured;
    @BindView(R.id.document_name)
    EditText mDocumentName;
    @BindView(R.id.document_tel)
    EditText mDocumentTel;
    @BindView(R.id.document_type)
    TextView mDocumentType;
    @BindView(R.id.rl_document_type)
    RelativeLayout mRlDocumentType;
    @BindView(R.id.document_numb)
    EditText mDocumentNumb;
    @BindView(R.id.document_sex)
    TextView mDocumentSex;
    @BindView(R.id.rl_document_sex)
    RelativeLayout mRlDocumentSex;
    @BindView(R.id.document_email)
    EditText mDocumentEmail;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.iv_choose)
    ImageView mIvChoose;
    @BindView(R.id.tv_need_pay)
    TextView mNeedPay;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.include_infromation)
    View mIncludeInformation;
    @BindView(R.id.tv_relationship)
    TextView mRelationship;
    @BindView(R.id.iv_change_insured)
    ImageView mChangeInsured;
    @BindView(R.id.rl_relationship)
    RelativeLayout mRlRelationship;
    @BindView(R.id.rl_insured_birthday)
    RelativeLayout mRlInsuredBirthday;
    @BindView(R.id.tv_insured_birthday)
    TextView mInsuredBirthday;
    @BindView(R.id.rl_toggle)
    RelativeLayout mRlToggle;
    @BindView(R.id.togglebutton)
    ToggleButton mToggleButton;
    /**
     * Assigned in setData; onClick and onFocusChange both use it, so neither may run before
     * setData.
     */
    InputMethodManager imm;
    String mType;
    String note;
    /**
     * Option lists loaded from string-array resources and offered by the ChooseUtil pickers for
     * card type, sex and relationship.
     */
    String[] cardType;
    String[] sex;
    String[] relationship;
    /**
     * Built only when the pay button is tapped, from the start-date view's text and tag.
     */
    String insuranceBeginTime;
    String insuranceEndTime;
    String birthdayDate;
    String birthdayDateInsured;
    String totalModalPremium;
    String policyId;
    String proid;
    String plancode;
    /**
     * Clause data set by showProtocol; it stays null until the clause request has answered.
     */
    SecondEntity mSecondEntity;
    InsuredEntity mInsuredEntity;
    /**
     * Starts false with the pay button usable; tapping the agreement image flips it, and true
     * means the pay button is grey and disabled.
     */
    boolean isChoose;
    /**
     * Set true by showNullDataView when the account has no saved insured people; onCheckedChanged
     * reads it to decide whether to show the manual insured form.
     */
    boolean isInsuredNull;
    /**
     * Replaced by a new presenter on every pay tap.
     */
    InsureProcessSecondPresenter presenter;
    FinanceInsurePlanlistinfo planlistinfo;
    FinanceInsurePlaninfoversionEx planinfoversionInfo;
    /**
     * Codes that CoverUtil derives from the displayed card type, sex and relationship text at
     * submit time.
     */
    String card_Type;
    String sexString;
    String relationshipString;
    String cardTypeInsured;
    String sexStringInsured;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_process_second);
        // Binding must come before initView, because initView uses every @BindView field.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers this activity on every tappable row and on each EditText, then loads data. The
     * listeners are set first so that no view callback can miss the state setData creates.
     */
    private void initView() {
        mTvText.setText("投保");
        mImgBack.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        mRlInsuranceType.setOnClickListener(this);
        mRlInsuranceSex.setOnClickListener(this);
        mIvChangeInsurance.setOnClickListener(this);
        mToggleButton.setOnCheckedChangeListener(this);
        mRlDocumentType.setOnClickListener(this);
        mRlDocumentSex.setOnClickListener(this);
        mRlRelationship.setOnClickListener(this);
        mRlInsuredBirthday.setOnClickListener(this);
        mIvChoose.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mChangeInsured.setOnClickListener(this);
        mNeedPay.setOnClickListener(this);
        mRlDateStart.setOnClickListener(this);
        mInsuranceName.setOnFocusChangeListener(this);
        mInsuranceTel.setOnFocusChangeListener(this);
        mInsuranceNumb.setOnFocusChangeListener(this);
        mInsuranceEmail.setOnFocusChangeListener(this);
        mDocumentName.setOnFocusChangeListener(this);
        mDocumentTel.setOnFocusChangeListener(this);
        mDocumentNumb.setOnFocusChangeListener(this);
        mDocumentEmail.setOnFocusChangeListener(this);
        setData();
    }

    /**
     * Both intent extras must be present, because their fields are read at once and a missing
     * extra would throw here. The premium, ids, type and note are copied into fields for the later
     * submit.
     */
    private void setData() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        cardType = getResources().getStringArray(R.array.cardtype);
        sex = getResources().getStringArray(R.array.sex);
        relationship = getResources().getStringArray(R.array.relationship);
        planlistinfo = (FinanceInsurePlanlistinfo) getIntent().getSerializableExtra("details");
        planinfoversionInfo = (FinanceInsurePlaninfoversionEx) getIntent().getSerializableExtra("itemdetails");
        totalModalPremium = planinfoversionInfo.totalguaranteecost;
        policyId = String.valueOf(planinfoversionInfo.id);
        plancode = String.valueOf(planinfoversionInfo.plancode);
        proid = planlistinfo.id;
        mType = planinfoversionInfo.type;
        note = planlistinfo.note;
        mTvWarrantyName.setText(planinfoversionInfo.type);
        // Shows the validity period followed by a year suffix.
        mTvGuaranteePeriod.setText(planinfoversionInfo.validityperiod + "年");
        // The plan content has its HTML line-break tags removed before it is shown as plain text.
        mTvGuaranteeLimit.setText(planinfoversionInfo.content.replaceAll("<br/>", ""));
        // The start-date view holds two values: its text is the start date and its tag is an end
        // date computed from the validity period. The pay handler reads the text as the begin day
        // and the tag as the end day.
        mDateStart.setText(DateUtil.getNestDateByFormat(DateUtil.dateFormatYMD));
        mDateStart.setTag(DateUtil.getHoldDateByFormat(DateUtil.dateFormatYMD, planinfoversionInfo.validityperiod));
        // TextUtil colours part of the promise string in two resource colours; this view is also
        // the tap target that opens the clauses.
        mTvProtocol.setText(TextUtil.getTextMidColorValue(getString(R.string.text_promise), 30, 20,
                getResources().getColor(R.color.title_back), getResources().getColor(R.color.text_black_light_dark)));
        // The premium string is parsed with Double.valueOf, so a non-numeric totalguaranteecost
        // throws a NumberFormatException here.
        mNeedPay.setText(getString(R.string.need_pay) + StringUtils.getDecimalFormat(Double.valueOf(totalModalPremium)));
        // A local presenter that shadows the field of the same name. It asks for this account's
        // saved insured people, and the reply comes back through showContentDataView or
        // showNullDataView.
        InsuredProSecondPresenter presenter = new InsuredProSecondPresenter(this);
        presenter.getInsured(accountId, "1");
        showDialog();
    }

    /**
     * Every tap first hides the soft keyboard, so pickers and dialogs are not covered by it.
     */
    @Override
    public void onClick(View v) {
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.tv_protocol:
                // mSecondEntity is null until showProtocol has run, so the tap does nothing until
                // the clause request has completed.
                if (mSecondEntity != null) {
                    ProtocolUtil.showProtocol(this, mSecondEntity.insurclauses, mSecondEntity.healthinformed, mSecondEntity.ptservice, (int) getWidth(), (int) getHeight());
                }
                break;
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.rl_start_date:
                // The date picker gets the same view and validity period, so it can refresh both
                // the text and the tag that submit reads.
                ChooseUtil.getDateStartAndEnd(this, planinfoversionInfo.validityperiod, mDateStart, getWidth(), getHeight());
                break;
            case R.id.iv_change_insurance:
                // Disabled so that a quick double tap cannot open the chooser twice; onResume
                // enables it again.
                mIvChangeInsurance.setEnabled(false);
                Intent intent = new Intent(this, InsuredActivity.class);
                intent.putExtra("from", "InsureProcessSecondActivity");
                // The type extra equals the request code, and onActivityResult uses that code to
                // decide which form the returned person fills.
                intent.putExtra("type", UtilConstants.INSURANCE_BACK_DATA);
                startActivityForResult(intent, UtilConstants.INSURANCE_BACK_DATA);
                break;
            case R.id.rl_relationship:
                // This picker also gets the relationship row and the insured section, so a choice
                // can change what is shown.
                ChooseUtil.getChooseShip(this, relationship, mRelationship, mRlRelationship, mIncludeInsured, getWidth(), getHeight());
                break;
            case R.id.iv_change_insured:
                mChangeInsured.setEnabled(false);
                Intent intent2 = new Intent(this, InsuredActivity.class);
                intent2.putExtra("from", "InsureProcessSecondActivity");
                intent2.putExtra("type", UtilConstants.INSURDE_BACK_DATA);
                startActivityForResult(intent2, UtilConstants.INSURDE_BACK_DATA);
                break;
            case R.id.iv_choose:
                // With isChoose false, a tap shows the unchecked image and disables pay. A second
                // tap restores the checked image and enables pay.
                if (!isChoose) {
                    GlideUtil.displayImage(this, R.drawable.juxing, mIvChoose);
                    mNeedPay.setBackgroundResource(R.drawable.bg_gray);
                    mNeedPay.setEnabled(false);
                    isChoose = true;
                } else {
                    GlideUtil.displayImage(this, R.drawable.xuanze, mIvChoose);
                    mNeedPay.setBackgroundResource(R.drawable.btn_login);
                    mNeedPay.setEnabled(true);
                    isChoose = false;
                }
                break;
            case R.id.tv_need_pay:
                // Disabled at once to block repeated submits. Every exit path in this case either
                // re-enables it (on a validation failure) or waits for showErrView or showWeb.
                mNeedPay.setEnabled(false);
                // Coverage runs from the first second of the shown start day to the last second of
                // the tag's end day.
                insuranceBeginTime = mDateStart.getText().toString() + " 00:00:00";
                insuranceEndTime = mDateStart.getTag() + " 23:59:59";
                presenter = new InsureProcessSecondPresenter(this);
                String insurancname = mInsuranceName.getText().toString();
                String insuranctelTelNum = mInsuranceTel.getText().toString();
                String insuranceCardType = mInsuranceType.getText().toString();
                String insuranccardNum = mInsuranceNumb.getText().toString();
                String insurancemail = mInsuranceEmail.getText().toString();
                birthdayDate = mTvBirthday.getText().toString();
                // With the toggle checked, the applicant insures themself, so a fixed self value
                // replaces whatever the relationship picker shows.
                String relationshipSelsf = mToggleButton.isChecked() ? "本人" : mRelationship.getText().toString();
                // If validation fails, the button is re-enabled and break leaves the switch, so
                // nothing is built or sent.
                boolean checkInsurance = NumberUtil.checkInsurace(insurancname, insuranctelTelNum, insuranceCardType, insuranccardNum, insurancemail, birthdayDate, relationshipSelsf,this);
                if (!checkInsurance) {
                    mNeedPay.setEnabled(true);
                    break;
                }
                // The displayed texts are mapped to the codes the request expects; the
                // relationship code also chooses the insurant branch below.
                card_Type = CoverUtil.getCardNum(mInsuranceType.getText().toString());
                sexString = CoverUtil.getSexNum(mInsuranceSex.getText().toString());
                relationshipString = CoverUtil.getRelationshipNum(relationshipSelsf);
                // Applicant record, filled from the upper form.
                JSONObject personnelInfo = new JSONObject();
                personnelInfo.put("personnelName", insurancname);
                personnelInfo.put("sexCode", sexString);
                personnelInfo.put("certificateType", card_Type);
                personnelInfo.put("certificateNo", insuranccardNum);
                personnelInfo.put("birthday", birthdayDate);
                personnelInfo.put("email", insurancemail);
                personnelInfo.put("mobileTelephone", insuranctelTelNum);
                // Group record that reuses the applicant's name and certificate number, with fixed
                // attribute and certificate-type codes.
                JSONObject groupPersonnelInfo = new JSONObject();
                groupPersonnelInfo.put("groupName", insurancname);
                groupPersonnelInfo.put("companyAttribute", "9");
                groupPersonnelInfo.put("groupCertificateType", "03");
                groupPersonnelInfo.put("groupCertificateNo", insuranccardNum);
                // Base policy record. The plan's premium string fills both the modal and the
                // standard total, and its insurance type becomes the business type.
                JSONObject policyBaseInfo = new JSONObject();
                policyBaseInfo.put("applyPersonnelNum", "1");
                policyBaseInfo.put("applyTime", DateUtil.getCurrentDateByFormat(DateUtil.dateFormatYMDHMS));
                policyBaseInfo.put("businessType", planinfoversionInfo.insurancetype);
                policyBaseInfo.put("currecyCode", "01");
                policyBaseInfo.put("relationshipWithInsured", relationshipString);
                policyBaseInfo.put("totalModalPremium", totalModalPremium);
                policyBaseInfo.put("totalStandardPremium", totalModalPremium);
                // The current time in milliseconds, as a string, serves as this submission's
                // partner serial number.
                JSONObject policyExtendInfo = new JSONObject();
                policyExtendInfo.put("invokeEmail", "service@insurer.example");
                policyExtendInfo.put("invokeMobilePhone", "13800000000");
                policyExtendInfo.put("isSendInvoice", "3");
                policyExtendInfo.put("partnerSystemSeriesNo", System.currentTimeMillis() + "");
                // One subject with fixed term fields and the coverage window computed above.
                JSONObject subjectInfo = new JSONObject();
                subjectInfo.put("applyPersonnelNum", "1");
                subjectInfo.put("certType", "0");
                subjectInfo.put("insuranceBeginTime", insuranceBeginTime);
                subjectInfo.put("insuranceDay", "0");
                subjectInfo.put("insuranceEndTime", insuranceEndTime);
                subjectInfo.put("insuranceMonth", "12");
                JSONObject insurantInfoObject = new JSONObject();
                String insuranemail = "";
                String insuranteltelephone = "";
                // When the relationship code is "1", the insured person is the applicant and the
                // upper form's values are reused. Otherwise the lower insured form is validated
                // and read.
                if (relationshipString.equals("1")) {
                    insurantInfoObject.put("birthday", birthdayDate);
                    insurantInfoObject.put("certificateNo", insuranccardNum);
                    insurantInfoObject.put("certificateType", card_Type);
                    insurantInfoObject.put("personnelAttribute", "100");
                    insurantInfoObject.put("personnelName", insurancname);
                    insurantInfoObject.put("sexCode", sexString);
                    insuranteltelephone = insuranctelTelNum;
                    insuranemail = insurancemail;
                } else {
                    String cardName = mDocumentName.getText().toString();
                    String telNum = mDocumentTel.getText().toString();
                    String cardId = mDocumentNumb.getText().toString();
                    String mail = mDocumentEmail.getText().toString();
                    birthdayDateInsured = mInsuredBirthday.getText().toString();
                    // A failed check here also breaks out of the whole switch, after the button
                    // has been re-enabled, so no partial request is sent.
                    boolean checkInsured = NumberUtil.checkInsured(cardName, telNum, mDocumentType.getText().toString(), cardId, mail, birthdayDateInsured,this);
                    if (!checkInsured) {
                        mNeedPay.setEnabled(true);
                        break;
                    }
                    // The contact phone and email passed to submitPolicy come from whichever
                    // person became the insurant: the insured form here, the applicant in the
                    // other branch.
                    insuranteltelephone = telNum;
                    insuranemail = mail;
                    cardTypeInsured = CoverUtil.getCardNum(mDocumentType.getText().toString());
                    sexStringInsured = CoverUtil.getSexNum(mDocumentSex.getText().toString());
                    insurantInfoObject.put("birthday", birthdayDateInsured);
                    insurantInfoObject.put("certificateNo", cardId);
                    insurantInfoObject.put("certificateType", cardTypeInsured);
                    insurantInfoObject.put("personnelAttribute", "100");
                    insurantInfoObject.put("personnelName", cardName);
                    insurantInfoObject.put("sexCode", sexStringInsured);
                }
                // The API takes lists, so the single insurant and the single product are each
                // wrapped in a one-element array.
                JSONArray insurantInfoArray = new JSONArray();
                insurantInfoArray.add(insurantInfoObject);
                subjectInfo.put("insurantInfo", insurantInfoArray);
                subjectInfo.put("namedFlag", "Y");
                JSONObject productInfoObject = new JSONObject();
                productInfoObject.put("applyNum", "1");
                productInfoObject.put("productCode", plancode);
                productInfoObject.put("totalModalPremium", totalModalPremium);
                productInfoObject.put("totalStandardPremium", totalModalPremium);
                JSONArray productInfoArray = new JSONArray();
                productInfoArray.add(productInfoObject);
                subjectInfo.put("productInfo", productInfoArray);
                subjectInfo.put("subjectId", "1");
                subjectInfo.put("subjectName", "层级1");
                subjectInfo.put("totalModalPremium", totalModalPremium);
                subjectInfo.put("totalStandardPremium", totalModalPremium);
                JSONArray subjectInfos = new JSONArray();
                subjectInfos.add(subjectInfo);
                // Title gets the plan list's note and note gets the version's type, as read in
                // setData.
                JSONObject financeInsurePlanlistinfo = new JSONObject();
                financeInsurePlanlistinfo.put("title", note);
                financeInsurePlanlistinfo.put("note", mType);
                LogUtils.d("financeInsurePlanlistinfo", JSONObject.toJSONString(financeInsurePlanlistinfo));
                LogUtils.d("personnelInfo", JSONObject.toJSONString(personnelInfo));
                LogUtils.d("policyBaseInfo", JSONObject.toJSONString(policyBaseInfo));
                LogUtils.d("policyExtendInfo", JSONObject.toJSONString(policyExtendInfo));
                LogUtils.d("subjectInfo", JSONObject.toJSONString(subjectInfo));
                LogUtils.d("policyId", policyId);
                // All records go over as JSON strings, together with the policy id, account id,
                // product id and the insurant's contact details. The progress dialog stays up
                // until a SecondView callback answers.
                presenter.submitPolicy(JSONObject.toJSONString(groupPersonnelInfo), JSONObject.toJSONString(financeInsurePlanlistinfo), JSONObject.toJSONString(personnelInfo), JSONObject.toJSONString(policyBaseInfo), JSONObject.toJSONString(policyExtendInfo), JSONArray.toJSONString(subjectInfos), policyId, accountId, proid, insuranteltelephone, insuranemail);
                showDialog();
                break;
            case R.id.rl_birthday:
                // The date picker writes the chosen birthday into the given text view, which the
                // pay handler later reads.
                ChooseUtil.getDate(this, mTvBirthday, false, getWidth(), getHeight());
                break;
            case R.id.rl_insurance_type:
                // getChooseNum writes the chosen entry into the target view; the same card-type
                // and sex arrays serve both the applicant and the insured forms.
                ChooseUtil.getChooseNum(this, cardType, mInsuranceType, getWidth(), getHeight());
                break;
            case R.id.rl_insurance_sex:
                ChooseUtil.getChooseNum(this, sex, mInsuranceSex, getWidth(), getHeight());
                break;
            case R.id.rl_insured_birthday:
                ChooseUtil.getDate(this, mInsuredBirthday, false, getWidth(), getHeight());
                break;
            case R.id.rl_document_type:
                ChooseUtil.getChooseNum(this, cardType, mDocumentType, getWidth(), getHeight());
                break;
            case R.id.rl_document_sex:
                ChooseUtil.getChooseNum(this, sex, mDocumentSex, getWidth(), getHeight());
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, and it first closes InsuredActivity through the activity manager.
     * The request code then picks which form the returned person fills.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            YunbaoyiActivityManager.finishFragmentActivity(InsuredActivity.class);
            // A returned insured person fills the lower form and shows the relationship row. The
            // stored card type and sex codes are turned back into display text.
            if (requestCode == UtilConstants.INSURDE_BACK_DATA) {
                InsuredInfo insuredInfo = (InsuredInfo) data.getSerializableExtra("data");
                if (insuredInfo != null) {
                    GlideUtil.displayImageFitCenter(this, R.drawable.change_insured, mChangeInsured);
                    mRlToggle.setBackgroundColor(getResources().getColor(R.color.back_gray));
                    LogUtils.d("data", insuredInfo.realname);
                    mIncludeInsured.setVisibility(View.VISIBLE);
                    mDocumentName.setText(insuredInfo.realname);
                    mDocumentTel.setText(insuredInfo.mobile);
                    mRlRelationship.setVisibility(View.VISIBLE);
                    mDocumentType.setText(CoverUtil.getCardType(insuredInfo.cardtype));
                    mDocumentNumb.setText(insuredInfo.cardid);
                    mDocumentSex.setText(CoverUtil.getSexType(insuredInfo.sexcode));
                    mInsuredBirthday.setText(DateUtil.getStringByFormat(insuredInfo.birthday, DateUtil.dateFormatYMD));
                    mDocumentEmail.setText(insuredInfo.email);
                }
            }
            // A returned applicant fills the upper form. Its realname must be non-null, because
            // its length places the cursor.
            if (requestCode == UtilConstants.INSURANCE_BACK_DATA) {
                InsuredInfo insuredInfo = (InsuredInfo) data.getSerializableExtra("data");
                if (insuredInfo != null) {
                    GlideUtil.displayImageFitCenter(this, R.drawable.change_insurance, mIvChangeInsurance);
                    mTvInsurance.setBackgroundColor(getResources().getColor(R.color.back_gray));
                    mIncludeInsurance.setVisibility(View.VISIBLE);
                    mInsuranceName.setText(insuredInfo.realname);
                    mInsuranceName.setSelection(insuredInfo.realname.length());
                    mInsuranceTel.setText(insuredInfo.mobile);
                    mInsuranceType.setText(CoverUtil.getCardType(insuredInfo.cardtype));
                    mInsuranceNumb.setText(insuredInfo.cardid);
                    mInsuranceSex.setText(CoverUtil.getSexType(insuredInfo.sexcode));
                    mTvBirthday.setText(DateUtil.getStringByFormat(insuredInfo.birthday, DateUtil.dateFormatYMD));
                    mInsuranceEmail.setText(insuredInfo.email);
                }
            }
        }
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showContentView() {

    }

    /**
     * Lets the user retry after a failed request by enabling the pay button again.
     */
    @Override
    public void showErrView() {
        mNeedPay.setEnabled(true);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * On success, the product screen and the first purchase step are closed, and the web page
     * opens at the returned URL. This activity then finishes, so going back skips the whole flow.
     */
    @Override
    public void showWeb(SecondEntity secondEntity) {
        YunbaoyiActivityManager.finishFragmentActivity(InsuranceActivity.class);
        YunbaoyiActivityManager.finishFragmentActivity(InsureProcessFirstActivity.class);
        Intent intent = new Intent(this, InsureWebActivity.class);
        intent.putExtra("url", secondEntity.url);
        startActivity(intent);
        finish();
    }

    /**
     * Saved insured people exist, so the selector stays available. Clause loading starts from
     * here.
     */
    @Override
    public void showContentDataView(InsuredEntity insuredEntity) {
        postProtocol();
        isInsuredNull = false;
        mInsuredEntity = insuredEntity;
    }

    /**
     * With no saved people, the upper form is shown for manual entry and both chooser icons are
     * hidden. isInsuredNull is set so that unchecking the toggle shows the lower form instead of
     * the chooser.
     */
    @Override
    public void showNullDataView() {
        postProtocol();
        showDialog();
        mIncludeInsurance.setVisibility(View.VISIBLE);
        mIncludeInsured.setVisibility(View.GONE);
        mIvChangeInsurance.setVisibility(View.GONE);
        mChangeInsured.setVisibility(View.GONE);
        mRlRelationship.setEnabled(true);
        isInsuredNull = true;
    }

    /**
     * Asks for the clauses of this product and plan type; the reply is stored by showProtocol.
     * Each of the two insured callbacks calls it once.
     */
    private void postProtocol() {
        InsuranceProtocolPresenter protocolPresenter = new InsuranceProtocolPresenter(this);
        protocolPresenter.getInsurClaus(proid, mType);
        showDialog();
    }

    @Override
    public void showProtocol(SecondEntity insuranceEntity) {
        mSecondEntity = insuranceEntity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Enables again the two chooser icons that onClick disabled when it opened InsuredActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIvChangeInsurance.setEnabled(true);
        mChangeInsured.setEnabled(true);
    }

    /**
     * Acts only when a field gains focus. Setting the text back to itself and then selecting its
     * length puts the cursor at the end of the existing content.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.insurance_name:
                    mInsuranceName.setText(mInsuranceName.getText().toString());
                    mInsuranceName.setSelection(mInsuranceName.getText().length());
                    break;
                case R.id.insurance_tel:
                    mInsuranceTel.setText(mInsuranceTel.getText().toString());
                    mInsuranceTel.setSelection(mInsuranceTel.getText().length());
                    break;
                case R.id.insurance_numb:
                    mInsuranceNumb.setText(mInsuranceNumb.getText().toString());
                    mInsuranceNumb.setSelection(mInsuranceNumb.getText().length());
                    break;
                case R.id.insurance_email:
                    mInsuranceEmail.setText(mInsuranceEmail.getText().toString());
                    mInsuranceEmail.setSelection(mInsuranceEmail.getText().length());
                    break;
                case R.id.document_name:
                    mDocumentName.setText(mDocumentName.getText().toString());
                    mDocumentName.setSelection(mDocumentName.getText().length());
                    break;
                case R.id.document_tel:
                    mDocumentTel.setText(mDocumentTel.getText().toString());
                    mDocumentTel.setSelection(mDocumentTel.getText().length());
                    break;
                case R.id.document_numb:
                    mDocumentNumb.setText(mDocumentNumb.getText().toString());
                    mDocumentNumb.setSelection(mDocumentNumb.getText().length());
                    break;
                case R.id.document_email:
                    mDocumentEmail.setText(mDocumentEmail.getText().toString());
                    mDocumentEmail.setSelection(mDocumentEmail.getText().length());
                    break;
            }
            // The keyboard is shown by force, because onClick may have hidden it just before.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Checked means the applicant is the insured, so the insured section, chooser icon and
     * relationship row are hidden.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            mIncludeInsured.setVisibility(View.GONE);
            mChangeInsured.setVisibility(View.GONE);
            mRlRelationship.setVisibility(View.GONE);
            mRlToggle.setBackgroundColor(Color.WHITE);
        } else {
            // Unchecking clears any old relationship, so it must be chosen again before submit.
            mRelationship.setText("");
            GlideUtil.displayImageFitCenter(this, R.drawable.choose_insured, mChangeInsured);
            // With no saved people, the manual insured form and relationship row appear and the
            // chooser stays hidden. Otherwise only the chooser icon is shown.
            if (isInsuredNull) {
                mRlRelationship.setVisibility(View.VISIBLE);
                mIncludeInsured.setVisibility(View.VISIBLE);
                mChangeInsured.setVisibility(View.GONE);
                mRlToggle.setBackgroundColor(getResources().getColor(R.color.back_gray));
            } else {
                mChangeInsured.setVisibility(View.VISIBLE);
            }
        }
    }
}
