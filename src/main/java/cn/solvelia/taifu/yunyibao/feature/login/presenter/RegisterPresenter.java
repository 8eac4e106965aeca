/*
 * Registers an account from mobile, password and verification code, and passes the returned
 * LoginEntity straight to the view's nagivateToActivity. One login ApiUtil is built in the
 * constructor and reused for every register call.
 */
package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import android.content.Context;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.view.RegisterView;

public class RegisterPresenter extends BaseNetRequest<LoginEntity, RegisterView> {
    ApiUtil apiUtil;
    RegisterView mView;

    private Context mContext;

    public RegisterPresenter(RegisterView iview, Context context) {
        super(iview, 1);
        mView = iview;
        apiUtil = new ApiUtil();
        mContext = context;
    }

    public void register(String mobile, String password, String vcode) {
        apiUtil.register(mobile, password, vcode, this);
    }

    @Override
    public void handleNetResult(LoginEntity result) {
        // Uses this class's own mView field, which the constructor sets.
        mView.nagivateToActivity(result);
    }
}
