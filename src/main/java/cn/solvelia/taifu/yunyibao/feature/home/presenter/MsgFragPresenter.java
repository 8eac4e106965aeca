/*
 * Keeps no state of its own. Each getNoLookCount call builds a fresh ApiUtil, and this presenter,
 * acting as subscriber, forwards the JSONObject to MsgFragView.setViewData.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.view.MsgFragView;

import com.alibaba.fastjson.JSONObject;

/**
 * Fetches through getNoLookCount and hands the raw JSONObject to the view unparsed.
 */
public class MsgFragPresenter extends BaseNetRequest<JSONObject,MsgFragView> {
    public MsgFragPresenter(MsgFragView msgFragView) {
        super(msgFragView,3);
    }

    public void getNoLookCount(String accountId){
        ApiUtil api = new ApiUtil();
        api.getNoLookCount(accountId,this);
    }

    @Override
    public void handleNetResult(JSONObject result) {
        // No keys are read or checked here, so any change in the server's JSON field names has to
        // be handled in the view.
        mView.setViewData(result);
    }
}
