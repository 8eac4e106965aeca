/*
 * Tells the server that an account's messages have been looked at. The presenter is the subscriber
 * for the call, and the BaseResult it gets back is not used.
 */
package cn.solvelia.taifu.yunyibao.feature.message.presenter;

import cn.solvelia.taifu.yunyibao.feature.message.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public class SystemFlushPresenter extends BaseNetRequest<BaseResult, BaseContentView> {
    public SystemFlushPresenter(BaseContentView view) {
        super(view, 1);
    }

    public void updateIslooked(String accountid) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.updateIslooked(accountid, this);
    }

    /**
     * Empty, so a successful update leaves the view unchanged.
     */
    @Override
    public void handleNetResult(BaseResult result) {
    }
}
