/*
 * Loads the day's headline through the message ApiUtil. The presenter is itself the NetSubscriber
 * for that call, and handleNetResult passes the HeadMsgEntity on to the HeadMsgView.
 */
package cn.solvelia.taifu.yunyibao.feature.message.presenter;

import cn.solvelia.taifu.yunyibao.feature.message.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.message.entity.HeadMsgEntity;
import cn.solvelia.taifu.yunyibao.ui.message.view.HeadMsgView;

public class HeadMsgPresenter extends BaseNetRequest<HeadMsgEntity, HeadMsgView> {

    public HeadMsgPresenter(HeadMsgView view) {
        super(view, 2);
    }

    public void getHeadlineToday() {
        // Each request builds a new ApiUtil, and with it a new Retrofit proxy.
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getHeadlineToday(this);
    }

    @Override
    public void handleNetResult(HeadMsgEntity result) {
        mView.setHeadMsg(result);
    }
}
