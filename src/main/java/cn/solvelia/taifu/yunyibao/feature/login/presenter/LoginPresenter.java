/*
 * Logs in with mobile and password, building a new login ApiUtil for each call. When a LoginEntity
 * comes back, it is handed to the view's nagivateToActivity.
 */
package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import android.content.Context;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.view.LoginView;

public class LoginPresenter extends BaseNetRequest<LoginEntity, LoginView> {
    /**
     * Holds its own reference to the view passed in, and the result handler uses this field rather
     * than the inherited one.
     */
    private LoginView loginView;

    private Context mContext;


    public LoginPresenter(LoginView iView, Context mContext) {
        super(iView, 1);
        loginView = iView;
        this.mContext = mContext;
    }


    public void loginInto(String mobile, String password) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.login(mobile, password, this);
    }

    @Override
    public void handleNetResult(LoginEntity result) {

        if (result != null) {
            loginView.nagivateToActivity(result);
        }
    }
}
