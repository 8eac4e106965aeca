/*
 * Checks a mobile number and verification code through the login ApiUtil. It moves the view to its
 * next step only when the returned JSON holds true under "mes".
 */
package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.login.view.FindPasswordView;

import com.alibaba.fastjson.JSONObject;

public class CheckCodePresenter extends BaseNetRequest<JSONObject, FindPasswordView> {

    public CheckCodePresenter(FindPasswordView iview) {
        super(iview, 2);
    }

    public void isRightCode(String mobile, String vcode) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.isRightCode(mobile, vcode, this);
    }

    @Override
    public void handleNetResult(JSONObject result) {
        // When "mes" is false the view is not called, so the user stays on this step.
        if (result.getBoolean("mes")) {
            mView.toNextStep();
        }

    }
}
