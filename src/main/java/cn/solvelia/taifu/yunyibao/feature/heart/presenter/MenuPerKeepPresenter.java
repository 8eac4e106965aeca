/*
 * Saves an account's heart configuration with a config id and expected date, then forwards the
 * reply to the view's nextTo.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.MenuPerView;

import com.alibaba.fastjson.JSONObject;

/**
 * Typed on fastjson's JSONObject, so the reply reaches the view unparsed and the view reads its
 * fields itself.
 */
public class MenuPerKeepPresenter extends BaseNetRequest<JSONObject,MenuPerView> {

    public MenuPerKeepPresenter(MenuPerView view) {
        super(view, 2);
    }

    public void saveHeartConfig(String accountId,String configId,String expectDate){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.saveHeartConfig(accountId,configId,expectDate,this);
    }
    @Override
    public void handleNetResult(JSONObject result) {
           mView.nextTo(result);
    }
}
