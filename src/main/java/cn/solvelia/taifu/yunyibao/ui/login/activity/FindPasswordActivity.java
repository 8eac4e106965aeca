/*
 * Runs a two-step password reset and then counts down back to login. Step 1 takes a phone number
 * and a verification code: the code request goes through FindPasswordPresenter.getcode, and the
 * server check goes through CheckCodePresenter.isRightCode, whose success calls toNextStep. Step 2
 * sends the new password with FindPasswordPresenter.changepwd, and its success calls
 * showSuccessView. The fields step, isSuccess and timeCount hold the state that onClick, onKeyDown
 * and the presenter callbacks share. TimeCount's callbacks branch on isSuccess, so the same timer
 * class drives both the resend countdown and the redirect countdown.
 */
package cn.solvelia.taifu.yunyibao.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.CheckCodePresenter;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.FindPasswordPresenter;
import cn.solvelia.taifu.yunyibao.ui.login.view.FindPasswordView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class FindPasswordActivity extends BaseActivity implements FindPasswordView, View.OnClickListener {
    FindPasswordPresenter presenter;
    CheckCodePresenter checkCodePresenter;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.iv_process)
    ImageView mIvProcess;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_pass_again)
    EditText mEtPassAgain;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdow;
    /**
     * One timer reference serves both phases: first the 60 s resend countdown, then a 6 s redirect
     * countdown. It is set to null when the back button leaves the screen and when showSuccessView
     * replaces it, which is why onDestroy checks it for null.
     */
    TimeCount timeCount;
    /**
     * Once true, TimeCount writes to the redirect label and its onFinish opens LoginActivity
     * instead of restoring the code button.
     */
    boolean isSuccess = false;
    @BindView(R.id.include_code)
    View mIncludeCode;
    @BindView(R.id.include_new)
    View mIncludeNew;
    @BindView(R.id.rl_finish)
    RelativeLayout mRlFinish;
    /**
     * 1 = code panel, 2 = new-password panel, 3 = finished panel (reached through
     * showSuccessView); back handling and the Next button branch on it.
     */
    private int step = 1;  //记录当前步骤


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText("忘记密码");
        mImgBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // Only created here; showCodeTime starts it after the code request succeeds.
        timeCount = new TimeCount(60000, 1000);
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
    public void onClick(View v) {
        // Read on every click; in step 2 both values still come from the step-1 fields, which keep
        // their text while hidden.
        final String moblie = mEtTel.getText().toString().trim();
        final String code = mEtCode.getText().toString().trim();
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_code:
                // Disabled before validation so a double tap can't send two code requests. It is
                // re-enabled here if the phone check fails, by showCodeFail if the request fails,
                // and otherwise by the countdown's onFinish.
                mTvCode.setEnabled(false);
                boolean phoneOk = NumberUtil.submitPhone(moblie, this);
                if (phoneOk) {
                    presenter = new FindPasswordPresenter(FindPasswordActivity.this);
                    presenter.getcode(moblie);
                    showDialog();
                    return;
                }
                mTvCode.setEnabled(true);
                break;
            case R.id.tv_next:
                // Local checks by findPassWordFirst come first; the server's answer arrives later
                // through toNextStep, which advances step.
                if (step == 1) {
                    boolean isFirst = NumberUtil.findPassWordFirst(moblie, code, this);
                    if (isFirst) {
                        checkCodePresenter = new CheckCodePresenter(this);
                        checkCodePresenter.isRightCode(moblie, code);
                        showDialog();
                    }
                } else if (step == 2) {
                    String password = mEtPass.getText().toString().trim();
                    String passAgain = mEtPassAgain.getText().toString().trim();
                    boolean checkPass = NumberUtil.checkPass(password, passAgain, this);
                    if (checkPass) {
                        presenter = new FindPasswordPresenter(this);
                        presenter.changepwd(moblie, password, code);
                        showDialog();
                    }
                }
                break;
            case R.id.img_backAdd:
                // On step 1 or 3 the button leaves the screen and stops the timer; on step 2 it
                // only returns to the code panel, keeping the entered values.
                if (step != 2) {
                    finish();
                    timeCount.cancel();
                    timeCount = null;
                } else {
                    // Reverses what toNextStep did: the step-1 progress image and panel, and step
                    // back to 1.
                    GlideUtil.displayImage(this, R.drawable.liuchen, mIvProcess);
                    mIncludeCode.setVisibility(View.VISIBLE);
                    mIncludeNew.setVisibility(View.GONE);
                    step--;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On step 2 the back key returns early without calling super, so it acts as a step
        // backward instead of closing the screen.
        boolean back = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (step == 2) {
                GlideUtil.displayImage(this, R.drawable.liuchen, mIvProcess);
                mIncludeCode.setVisibility(View.VISIBLE);
                mIncludeNew.setVisibility(View.GONE);
                step--;
                return back;
            }
            // Steps 1 and 3 close the screen and stop the timer before the default key handling
            // runs.
            finish();
            timeCount.cancel();
        }
        back = super.onKeyDown(keyCode, event);
        return back;
    }

    @Override
    public void showSuccessView() {
        // step becomes 3, so the tv_next case matches neither branch and back now leaves the
        // screen.
        step++;
        GlideUtil.displayImage(this, R.drawable.liuchen3, mIvProcess);
        mTvNext.setVisibility(View.GONE);
        mIncludeNew.setVisibility(View.GONE);
        mRlFinish.setVisibility(View.VISIBLE);
        isSuccess = true;
        // The 60 s timer is replaced by a 6000 ms countdown ticking every 1000 ms; isSuccess is
        // already true, so its ticks go to the redirect label.
        timeCount.cancel();
        timeCount = null;
        timeCount = new TimeCount(6000, 1000);
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown must not tick on, or open login, once the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void showCodeTime() {
        // Called once the code has been sent: starts the resend countdown and enables Next with
        // its active background.
        timeCount.start();
        mTvNext.setBackgroundResource(R.drawable.btn_login);
        mTvNext.setEnabled(true);
    }

    @Override
    public void showCodeFail() {
        // Code request failed, so the button disabled in onClick becomes usable again.
        mTvCode.setEnabled(true);
    }

    @Override
    public void toNextStep() {
        // Server accepted the code: step goes 1 to 2 and the panels swap.
        step++;
        GlideUtil.displayImage(this, R.drawable.liuchen2, mIvProcess);
        mIncludeCode.setVisibility(View.GONE);
        mIncludeNew.setVisibility(View.VISIBLE);
    }

    // 定义内部类实现CountDownTimer
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are shown by integer division; with 45000 ms left the button shows 45
            // followed by the resend text.
            if (!isSuccess) {
                mTvCode.setBackgroundResource(R.drawable.bg_gray);
                mTvCode.setText(millisUntilFinished / 1000 + " S重新发送");
            } else {
                mTvCountdow.setText(millisUntilFinished / 1000 + "S 后跳转到登录界面");
            }
        }

        @Override
        public void onFinish() {
            // Resend countdown over: the code button is restored and a fresh presenter is created
            // for the next request.
            if (!isSuccess) {
                mTvCode.setText("重新获取验证码");
                mTvCode.setEnabled(true);
                mTvCode.setBackgroundResource(R.drawable.btn_code);
                presenter = new FindPasswordPresenter(FindPasswordActivity.this);
            } else {
                // Redirect countdown over: open login and close this screen.
                startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                finish();
            }
        }
    }
}
