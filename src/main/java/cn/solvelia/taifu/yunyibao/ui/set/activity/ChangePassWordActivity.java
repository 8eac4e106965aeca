/*
 * Changes the password for the mobile number stored in ShareManager, in two taps. tv_code requests
 * a code through FindPasswordPresenter.getcode. tv_finish sends the phone, the new password and
 * the entered code through changepwd. The presenter answers through FindPasswordView: showCodeTime
 * starts DateUtil's countdown on the code button, showCodeFail re-enables that button, and
 * showSuccessView toasts and closes the screen.
 */
package cn.solvelia.taifu.yunyibao.ui.set.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.FindPasswordPresenter;
import cn.solvelia.taifu.yunyibao.ui.login.view.FindPasswordView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class ChangePassWordActivity
        extends BaseActivity
        implements
        View.OnClickListener, FindPasswordView {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_pass_again)
    EditText mEtPassAgain;
    /**
     * A new presenter is made on each request, and this field keeps only the latest one.
     */
    FindPasswordPresenter presenter;
    /**
     * Created in initView; showCodeTime depends on it being set.
     */
    DateUtil dateUtil;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText(getString(R.string.set_change_password));
        mImgBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        dateUtil = new DateUtil();
    }

    @Override
    public void onClick(View v) {
        // Read from storage on every click, with an empty default when no mobile was saved.
        // NumberUtil.submitPhone decides whether the value may be used.
        String phone = (String) ShareManager.get(this, "mobile", "");
        // Read for every click but used only by the finish branch.
        String code = mEtCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.tv_code:
                // Disabled before validating so repeated taps send no second request; re-enabled
                // here when the phone check fails, and by showCodeFail when the request fails.
                mTvCode.setEnabled(false);
                if (NumberUtil.submitPhone(phone, this)) {
                    presenter = new FindPasswordPresenter(this);
                    presenter.getcode(phone);
                    showDialog();
                } else {
                    mTvCode.setEnabled(true);
                }
                break;
            case R.id.tv_finish:
                String password = mEtPass.getText().toString().trim();
                String passAgain = mEtPassAgain.getText().toString().trim();
                // Only the two password entries are checked here; the code is passed exactly as
                // typed.
                if (NumberUtil.checkPass(password, passAgain, this)) {
                    presenter = new FindPasswordPresenter(this);
                    presenter.changepwd(phone, password, code);
                    showDialog();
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

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showCodeTime() {
        // Runs the countdown on the same button that was disabled when the code was requested.
        dateUtil.getCodeCountDown(mTvCode,60000);
    }

    @Override
    public void showCodeFail() {
        // Lets the user request a code again after the presenter reports a failure.
        mTvCode.setEnabled(true);
    }

    @Override
    public void showSuccessView() {
        // The toast is shown before finish, so the user sees it on the screen they return to.
        showToast("修改成功");
        finish();
    }

    /**
     * Left empty: changing the password has no further step on this screen.
     */
    @Override
    public void toNextStep() {

    }
}
