package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.login.view.RegisterView;

public class QrCodePresenter extends BaseNetRequest<BaseResult, RegisterView> {

    public QrCodePresenter(RegisterView iview) {
        super(iview, 2);
    }

    public void getcode(String mobile) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getcode(mobile, this);
    }

    @Override
    public void handleNetResult(BaseResult result) {

        // The result body is not read. Any result delivered here starts the code timer on the
        // view.
        mView.showCodeTime();
    }

    @Override
    public void requestFailure(String err) {
        super.requestFailure(err);
        // Network and server failures both end here. No code went out, so no timer starts and the
        // view gives the code button back.
        if (mView != null) {
            mView.showCodeFail();
        }
    }
}
