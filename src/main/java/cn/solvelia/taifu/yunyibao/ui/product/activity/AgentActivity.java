/*
 * Lets the user send a question to the broker given in the launching intent. onCreate binds the
 * views, and initView fills the header from the "entity" extra, reads proId and type, and hooks up
 * clicks and the note counter. A submit tap validates the input and hands it to an AgentPresenter.
 * The presenter reports back through the AgentView methods: showErrView re-enables submit, and
 * nagivateToActivity shows a success dialog that finishes the screen. The submit button stays
 * disabled from the tap until one of these callbacks runs.
 */
package cn.solvelia.taifu.yunyibao.ui.product.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.product.prensenter.AgentPresenter;
import cn.solvelia.taifu.yunyibao.ui.product.entity.FiPlanagent;
import cn.solvelia.taifu.yunyibao.ui.product.view.AgentView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgentActivity extends BaseActivity implements View.OnClickListener, AgentView, TextWatcher {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.circle_image)
    CircleImageView mCircleImage;
    @BindView(R.id.tv_broker)
    TextView mBroker;
    @BindView(R.id.et_contacts_name)
    EditText mContactsName;
    @BindView(R.id.et_contacts_phone)
    EditText mContactsPhone;
    @BindView(R.id.et_contacts_note)
    EditText mContactsNote;
    @BindView(R.id.tv_note_numb)
    TextView mNoteNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.include_service)
    View mIncludeService;
    int selectionEnd = 0;

    AgentPresenter presenter;
    private FiPlanagent agentEntity;
    private String proId;
    private String type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_broker);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mTvText.setText(getString(R.string.text_broker));
        mImgBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mContactsNote.addTextChangedListener(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIncludeService.getLayoutParams();
        // Layout params are changed in place during onCreate, before the first layout pass. Top
        // margin is getRealScreenHeight() minus the status bar and size45. For example, 1920 - 72 - 135 = 1713
        // px.
        layoutParams.setMargins(0, getRealScreenHeight() - mStatusBarHeight - getResources().getDimensionPixelSize(R.dimen.size45), 0, 0);
        // The launching intent must carry a FiPlanagent under "entity". Its realname, headerimg
        // and id are all used by this screen.
        agentEntity = (FiPlanagent) getIntent().getSerializableExtra("entity");
        mBroker.setText(getString(R.string.insurance_broke_said) + agentEntity.realname);
        // The image address is the fixed host with the broker's headerimg path appended.
        GlideUtil.displayImage(this,"http://sales.example"+agentEntity.headerimg,mCircleImage);
        // proId and type are read once here and sent unchanged with every submission.
        proId = getIntent().getStringExtra("proId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.tv_submit:
                // Disabling the button first blocks repeat taps. Each early return below
                // re-enables it, and after a request the presenter callbacks re-enable it.
                mTvSubmit.setEnabled(false);
                String mobile = mContactsPhone.getText().toString().trim();
                String realname = mContactsName.getText().toString().trim();
                String problem = mContactsNote.getText().toString().trim();
                // NumberUtil.submitProblem checks name, phone and question, with this activity as
                // context. On false the tap is aborted.
                if (!NumberUtil.submitProblem(realname, mobile, problem, this)) {
                    mTvSubmit.setEnabled(true);
                    return;
                }
                // Length is taken after trimming. A 9-character question is rejected, while a
                // 10-character one passes.
                if (problem.length() < 10) {
                    showToast("提交问题，限10-200字");

                    mTvSubmit.setEnabled(true);
                    return;
                }
                // A fresh presenter is built for each submission. accountId comes from
                // BaseActivity, and the loading dialog is shown after the request is started.
                presenter = new AgentPresenter(this);
                presenter.submitFeddback(mobile, realname, problem, accountId, agentEntity.id, proId, type);
                showDialog();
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
        // A failed request only re-enables submit, so the typed input stays for a retry.
        mTvSubmit.setEnabled(true);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void nagivateToActivity() {
        // On success, submit is re-enabled, and the dialog's positive button both dismisses it and
        // finishes the activity.
        mTvSubmit.setEnabled(true);
        MyDialog.Builder builder = new MyDialog.Builder(this, getString(R.string.submit_success), false);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of the note. A 37-character note shows "37/200".
        mNoteNum.setText(s.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
