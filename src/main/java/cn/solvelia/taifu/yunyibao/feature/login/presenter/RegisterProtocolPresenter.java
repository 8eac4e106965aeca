package cn.solvelia.taifu.yunyibao.feature.login.presenter;

import cn.solvelia.taifu.yunyibao.feature.login.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.login.entity.RegisterEntity;
import cn.solvelia.taifu.yunyibao.ui.login.view.RegisterView;

public class RegisterProtocolPresenter extends BaseNetRequest<RegisterEntity, RegisterView> {


    public RegisterProtocolPresenter(RegisterView iview) {
        super(iview, 1);
    }

    /**
     * Takes no arguments. The agreement is requested without user input, and the result goes to
     * the view's showWebContent.
     */
    public void getRegAgreement() {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getRegAgreement(this);
    }

    @Override
    public void handleNetResult(RegisterEntity result) {
        mView.showWebContent(result);
    }
}
