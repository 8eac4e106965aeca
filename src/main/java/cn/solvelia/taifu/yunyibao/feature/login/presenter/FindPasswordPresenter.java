package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.login.view.FindPasswordView;

public class FindPasswordPresenter extends BaseNetRequest<BaseResult, FindPasswordView> {
    ApiUtil apiUtil;

    /**
     * Records which request was sent last. The shared result handler uses it to choose between the
     * code timer and the success view, and the failure handler to give the code button back.
     */
    boolean isCode = false;
    FindPasswordView mView;

    public FindPasswordPresenter(FindPasswordView iview) {
        super(iview, 1);
        mView = iview;
        apiUtil = new ApiUtil();
    }

    public void getcode(String mobile) {
        isCode = true;
        apiUtil.getcode(mobile, this);
    }

    public void changepwd(String mobile, String password, String vcode) {
        isCode = false;
        apiUtil.changepwd(mobile, password, vcode, this);
    }

    @Override
    public void handleNetResult(BaseResult result) {
        // The branch is decided by the most recent call, not by which response arrived.
        if (isCode) {
            mView.showCodeTime();
        } else {
            mView.showSuccessView();
        }
    }

    @Override
    public void requestFailure(String err) {
        super.requestFailure(err);
        // Network and server failures both end here. A code that did not go out starts no timer,
        // so the view gives the code button back.
        if (isCode) {
            mView.showCodeFail();
        }
    }
}
