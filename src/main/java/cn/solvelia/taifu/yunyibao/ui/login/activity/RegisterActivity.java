/*
 * Registration screen. On creation it starts fetching the registration agreement, which arrives
 * through showWebContent and is kept in entity for the protocol link. A code request goes through
 * QrCodePresenter; success starts a DateUtil countdown on the code button, and failure re-enables
 * the button. Registering checks the phone number, then the password pair, then the code, before
 * RegisterPresenter sends them. On success, nagivateToActivity follows the same steps as login
 * (store user, push alias and tags, two local broadcasts), but it always opens HomeActivity before
 * finishing.
 */
package cn.solvelia.taifu.yunyibao.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.util.dialog.ProtocolUtil;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.QrCodePresenter;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.RegisterPresenter;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.RegisterProtocolPresenter;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.RegisterEntity;
import cn.solvelia.taifu.yunyibao.ui.login.view.RegisterView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class RegisterActivity extends BaseActivity implements RegisterView, View.OnClickListener {
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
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
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    /**
     * Created per register tap; the same name is hidden by a local variable in onCreate.
     */
    RegisterPresenter presenter;
    QrCodePresenter qrCodePresenter;
    /**
     * Runs the code button countdown once showCodeTime is called.
     */
    DateUtil dateUtil;
    /**
     * Agreement data; stays null until showWebContent delivers it, and protocol taps do nothing
     * before then.
     */
    RegisterEntity entity;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        // This local variable hides the presenter field. The agreement arrives later through
        // showWebContent.
        RegisterProtocolPresenter presenter = new RegisterProtocolPresenter(this);
        presenter.getRegAgreement();
        showDialog();
    }

    private void initView() {
        mTvText.setText("注册");
        mImgBack.setOnClickListener(this);
        mTvCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        dateUtil = new DateUtil();
        // Builds the protocol label from two string resources, each drawn in its own color.
        mTvProtocol.setText(TextUtil.getTextColorValue(getString(R.string
                .user_register_red), getResources().getColor(R.color.text_black_light_dark), getString(R.string
                .user_register_protocol), getResources().getColor(R.color.title_back)));
        mTvProtocol.setOnClickListener(this);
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
    public void nagivateToActivity(LoginEntity entity) {
        //登录成功后，把用户信息置入本地化
        ShareManager.putUser(this, entity);
//        设置别名
        Set<String> stringSet = new HashSet<>();
        // Fixed tags, the same for every user, with entity.id as the alias; the result callback
        // does nothing.
        stringSet.add("one");
        stringSet.add("three");
        stringSet.add("two");
        stringSet.add("four");
        JPushInterface.setAliasAndTags(this, entity.id, stringSet, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
        //发送给个人中心
        Intent intent1 = new Intent("fromLoginRefreshCenter");
        // Same keys as LoginActivity: "center" for the center refresh action and "msg" for
        // "fromLoginRefresh", so the receivers work with either screen.
        intent1.putExtra("center", entity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
        //        发送给首页
        Intent intent = new Intent("fromLoginRefresh");
        intent.putExtra("msg", entity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void showCodeTime() {
        // Hands the code button and a 60000 ms duration to DateUtil, which handles the countdown
        // display and the button's later re-enabling.
        dateUtil.getCodeCountDown(mTvCode, 60000);
    }

    @Override
    public void showCodeFail() {
        mTvCode.setEnabled(true);
    }

    @Override
    public void showWebContent(RegisterEntity entity) {
        // Kept for the protocol link; a later callback replaces the stored value.
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Read for every click, though only the code and register cases use it.
        String mobile = mEtTel.getText().toString().trim();
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_code:
                // Disabled before validation to block a second request; it is re-enabled below
                // when the phone check fails, by showCodeFail when the request fails, and by the
                // countdown's end.
                mTvCode.setEnabled(false);
                boolean phoneOk = NumberUtil.submitPhone(mobile, this);
                if (phoneOk) {
                    qrCodePresenter = new QrCodePresenter(this);
                    qrCodePresenter.getcode(mobile);
                    showDialog();
                    return;
                }
                mTvCode.setEnabled(true);
                break;
            // 查看协议
            case R.id.tv_protocol:
                if (null != entity) {
                    // Passes the agreement text and the sizes from getWidth and getHeight,
                    // truncated to int, to the dialog helper.
                    ProtocolUtil.showRegisterProtocol(this, entity.regagreement, (int) getWidth(), (int) getHeight());
                }
                break;
            //返回
            case R.id.img_backAdd:
                finish();
                break;

            //注册新用户
            case R.id.tv_register:
                // Checks run in order (phone, password pair, code), and the first failure stops
                // the chain.
                boolean isMobile = NumberUtil.submitPhone(mobile, this);
                if (isMobile) {
                    String password = mEtPass.getText().toString().trim();
                    String passwordAgain = mEtPassAgain.getText().toString().trim();
                    boolean pass = NumberUtil.checkPass(password, passwordAgain, this);
                    if (pass) {
                        String code = mEtCode.getText().toString().trim();
                        boolean codeOk = NumberUtil.checkCode(code, this);
                        if (codeOk) {
                            // The result comes back through nagivateToActivity on success, or
                            // through the view's other callbacks.
                            presenter = new RegisterPresenter(this, this);
                            presenter.register(mobile, password, code);
                            showDialog();
                        }
                    }
                }
                break;
        }
    }
}
