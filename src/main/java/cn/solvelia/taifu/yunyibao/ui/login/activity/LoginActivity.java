/*
 * Login screen that checks the phone number and password locally and then passes them to
 * LoginPresenter. On success, nagivateToActivity stores the user and opens HomeActivity when the
 * caller asked for it. It then registers a push alias and tags, sends two local broadcasts
 * carrying the user, and closes. The register and forgot-password links open their own screens
 * without closing this one, and touching the scroll view hides the soft keyboard.
 */
package cn.solvelia.taifu.yunyibao.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.solvelia.taifu.util.number.NumberUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.login.presenter.LoginPresenter;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.view.LoginView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    LoginPresenter loginPresenter;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_password)
    EditText mPassWord;
    @BindView(R.id.iv_login)
    TextView mLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.scrollView)
    ScrollView myScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        // Hides the keyboard when a touch starts on the scroll area; returning false leaves the
        // event to the scroll view so scrolling still works.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    if (LoginActivity.this.getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                return false;
            }
        });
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
        // The user is saved before any navigation or broadcast.
        ShareManager.putUser(LoginActivity.this, entity);
        // Callers may pass "nextActivity"; the default TO_HOME opens HomeActivity, while any other
        // value starts nothing and the screen just finishes, returning to the caller.
        int forLogin = getIntent().getIntExtra("nextActivity", UtilConstants.TO_HOME);
        switch (forLogin) {
            case UtilConstants.TO_HOME:
                startActivity(new Intent(this, HomeActivity.class));
                break;
        }

//        设置别名
        Set<String> stringSet = new HashSet<>();
        // The same four fixed tags are set for every user, with entity.id as the alias; the
        // callback's result is ignored.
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
        // The receivers get the same entity under different extra keys: "center" for this action
        // and "msg" for "fromLoginRefresh".
        intent1.putExtra("center", entity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
        //        发送给首页
        Intent intent = new Intent("fromLoginRefresh");
        intent.putExtra("msg", entity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login:
                // Phone is checked before password; a request is sent only when both checks pass.
                String mobile = mEtTel.getText().toString().trim();
                boolean phoneOk = NumberUtil.submitPhone(mobile, this);
                if (phoneOk) {
                    String password = mPassWord.getText().toString().trim();
                    boolean pass = NumberUtil.checkPassWord(password, this);
                    if (pass) {
                        // A new presenter is made for each attempt; the result comes back through
                        // nagivateToActivity.
                        loginPresenter = new LoginPresenter(this, this);
                        loginPresenter.loginInto(mobile, password);
                        showDialog();
                    }
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.img_backAdd:
                finish();
                break;
        }
    }
}
