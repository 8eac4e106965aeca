/*
 * Runs one of two lookups: guard details by id and product code, or health-informed data by
 * version id. Either way, the JSON object that arrives goes straight to the view.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.view.GuardDetailView;

import com.alibaba.fastjson.JSONObject;

public class GuardDetailPresenter extends BaseNetRequest<JSONObject, GuardDetailView> {
    public GuardDetailPresenter(GuardDetailView view) {
        super(view, 2);
    }

    public void guardDetail(String id,String productcode){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.guardDetail(id,productcode,this);
    }

    public void healthInformed(String versionId){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.healthInformed(versionId,this);
    }
    /**
     * Both requests end here, so the view cannot tell from this call which lookup answered.
     */
    @Override
    public void handleNetResult(JSONObject result) {
        mView.showData(result);
    }
}
