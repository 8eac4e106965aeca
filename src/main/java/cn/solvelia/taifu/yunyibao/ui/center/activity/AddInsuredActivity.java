/*
 * Screen for entering or editing an insured person's name, phone, document type and number, sex,
 * birthday and email. The "from" intent extra picks the mode: edit mode prefills the fields from a
 * serialized InsuredInfo, while add mode starts empty. Saving validates the input, converts the
 * chosen type and sex labels to codes and calls AddInsuredPresenter. The outcome arrives through
 * the AddInsuredView callbacks: nagivateToActivity completes a success, and showErrView re-enables
 * the save button that was disabled on tap.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.choosedialog.ChooseUtil;
import cn.solvelia.taifu.util.cover.CoverUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.broadcast.BroadcastAction;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.AddInsuredPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredInfo;
import cn.solvelia.taifu.yunyibao.ui.center.view.AddInsuredView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

/**
 * 功能描述：添加被投保人
 */
public class AddInsuredActivity extends BaseActivity implements AddInsuredView, View.OnClickListener,View.OnFocusChangeListener {
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.document_name)
    EditText mDocumentName;
    @BindView(R.id.document_tel)
    EditText mDocumentTel;
    @BindView(R.id.rl_document_type)
    RelativeLayout mRlDocumentType;
    @BindView(R.id.document_type)
    TextView mDocumentType;
    @BindView(R.id.document_numb)
    EditText mDocumentNumb;
    @BindView(R.id.rl_document_sex)
    RelativeLayout mRlDocumentSex;
    @BindView(R.id.document_sex)
    TextView mDocumentSex;
    @BindView(R.id.rl_insured_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.tv_insured_birthday)
    TextView mTvBirthday;
    @BindView(R.id.document_email)
    EditText mDocumentEmail;
    @BindView(R.id.tv_preserved)
    TextView mTvPreserved;

    /**
     * A new presenter is created on every save tap.
     */
    AddInsuredPresenter presenter;
    /**
     * Labels offered by the document type and sex choosers, loaded from string-array resources in
     * setData.
     */
    String[] cardType;
    String[] sex;
    /**
     * True in edit mode. It decides both the prefilling and what happens after a successful save.
     */
    boolean isChange;//修改处理
    String from;
    /**
     * Codes computed at save time and kept in fields so nagivateToActivity can put them into the
     * returned InsuredInfo.
     */
    String cardNum;
    String sexString;
    String birthdayDate;
    /**
     * Shared keyboard handle: clicks hide the soft keyboard, and focus changes force it open.
     */
    InputMethodManager imm;//输入框管理，控制软键盘的显示与隐藏
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insured_add);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText(getString(R.string.insure_user));
        mImgBack.setOnClickListener(this);
        mTvPreserved.setOnClickListener(this);
        mRlDocumentType.setOnClickListener(this);
        mRlDocumentSex.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);
        //键盘输入时，将光标移至内容末尾
        mDocumentName.setOnFocusChangeListener(this);
        mDocumentTel.setOnFocusChangeListener(this);
        mDocumentNumb.setOnFocusChangeListener(this);
        mDocumentEmail.setOnFocusChangeListener(this);
        imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        seeObjective();
    }

    /**
     * An empty or missing "from", or exactly "InsureProcessSecondActivity", means add mode; any
     * other non-empty value means edit mode. setData runs only after isChange is set because it
     * depends on it.
     */
    private void seeObjective() {
        from = getIntent().getStringExtra("from");

        if (!StringUtils.isEmpty(from)&&!from.equals("InsureProcessSecondActivity")) {
            isChange = true;
        } else {
            isChange = false;
        }
        setData();
    }

    private void setData() {
        // Edit mode expects an InsuredInfo in the "data" extra. Stored codes and the birthday are
        // converted back into display text.
        if (isChange) {
            InsuredInfo insuredInfo = (InsuredInfo) getIntent().getSerializableExtra("data");
            mDocumentName.setText(insuredInfo.realname);
            mDocumentTel.setText(insuredInfo.mobile);
            mDocumentType.setText(CoverUtil.getCardType(insuredInfo.cardtype));//证件类型转换为对应的汉字
            mDocumentNumb.setText(insuredInfo.cardid);
            mDocumentSex.setText(CoverUtil.getSexType(insuredInfo.sexcode)); //性别转换为对应汉字
            mDocumentEmail.setText(insuredInfo.email);
            mTvBirthday.setText(DateUtil.getStringByFormat(insuredInfo.birthday,DateUtil.dateFormatYMD));
        }
        // Loaded in both modes, because the choosers in onClick need them whichever mode is
        // active.
        cardType = getResources().getStringArray(R.array.cardtype);
        sex = getResources().getStringArray(R.array.sex);
    }

    @Override
    public void onClick(View v) {
        //点击时隐藏键盘
        if(imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.rl_insured_birthday:
                ChooseUtil.getDate(this, mTvBirthday, false, getWidth(), getHeight());
                break;
            case R.id.rl_document_type:
                ChooseUtil.getChooseNum(this, cardType, mDocumentType, getWidth(), getHeight());
                break;
            case R.id.rl_document_sex:
                ChooseUtil.getChooseNum(this, sex, mDocumentSex, getWidth(), getHeight());
                break;
            case R.id.tv_preserved:
                // The button is disabled first so repeated taps cannot send duplicate saves. It is
                // re-enabled when validation fails or when showErrView runs.
                mTvPreserved.setEnabled(false);
                presenter = new AddInsuredPresenter(this);
                String name = mDocumentName.getText().toString();
                String telNum = mDocumentTel.getText().toString();
                String cardDid = mDocumentNumb.getText().toString();
                String email = mDocumentEmail.getText().toString();
                birthdayDate = mTvBirthday.getText().toString();
                // If checkAddInsure rejects the input, nothing is sent. The label-to-code
                // conversion only happens after validation passes.
                if (NumberUtil.checkAddInsure(name, telNum, cardDid, email, birthdayDate, this)) {
                    cardNum = CoverUtil.getCardNum(mDocumentType.getText().toString()); //证件类型转为编号类型
                    sexString = CoverUtil.getSexNum(mDocumentSex.getText().toString()); //性别转为编号类型
                    presenter.saveOrUpdateUser(name, telNum, cardNum, cardDid, sexString, email, birthdayDate, accountId);
                    showDialog();
                } else {
                    mTvPreserved.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showErrView() {
        // Re-enables saving after a failed request so the user can retry.
        mTvPreserved.setEnabled(true);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void nagivateToActivity() {
        // After success, edit mode shows a toast and broadcasts INSUREDLIST_REFRESH. Add mode
        // launched from InsureProcessSecondActivity returns the new InsuredInfo through setResult
        // instead of broadcasting, and any other add launch broadcasts. The activity finishes in
        // every case.
        if (isChange) {
            showToast("修改成功");
            Intent intent = new Intent(BroadcastAction.INSUREDLIST_REFRESH);
            sendBroadcast(intent);
        } else {
            if(!StringUtils.isEmpty(from)&&from.equals("InsureProcessSecondActivity")){
                Intent intent=getIntent();
                InsuredInfo insuredInfo=new InsuredInfo();
                insuredInfo.realname=mDocumentName.getText().toString();
                insuredInfo.mobile=mDocumentTel.getText().toString();
                insuredInfo.cardtype=cardNum;  //var getCardNum(cardType)
                insuredInfo.cardid= mDocumentNumb.getText().toString();
                insuredInfo.sexcode=sexString;   //var getSexNum(varSex)
                // " 00:00:00" is appended to the birthday text, so a chosen date D is returned as
                // "D 00:00:00".
                insuredInfo.birthday=birthdayDate +" 00:00:00";
                insuredInfo.email=mDocumentEmail.getText().toString();
                intent.putExtra("data",insuredInfo);
                setResult(Activity.RESULT_OK, intent);
            }else{
                Intent intent = new Intent(BroadcastAction.INSUREDLIST_REFRESH);
                sendBroadcast(intent);
            }
            showToast("保存成功");
        }
        finish();
    }
    //设置光标出于内容末尾
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is handled; losing focus does nothing.
        if(hasFocus){
            switch(v.getId()){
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
            //获取焦点触发软键盘弹起
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }
}
