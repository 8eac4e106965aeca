/*
 * Fetches one page of system messages for an account. The presenter subscribes to the request
 * itself and hands the SystemEntity it receives to the SystemView.
 */
package cn.solvelia.taifu.yunyibao.feature.message.presenter;

import cn.solvelia.taifu.yunyibao.feature.message.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;
import cn.solvelia.taifu.yunyibao.ui.message.view.SystemView;

public class SystemMsgPresenter extends BaseNetRequest<SystemEntity, SystemView> {

    public SystemMsgPresenter(SystemView view) {
        super(view, 3);
    }

    /**
     * The page number is passed as a string and sent unchanged as the "page" form field.
     */
    public void getSms(String accountid, String page) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getSms(accountid, page, this);
    }

    @Override
    public void handleNetResult(SystemEntity result) {
        mView.setViewData(result);
    }
}
