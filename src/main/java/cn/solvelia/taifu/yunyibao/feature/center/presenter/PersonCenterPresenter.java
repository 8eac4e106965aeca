/*
 * Requests policy counts for an account and payment status, then logs the counts field of the
 * returned JSON and shows it.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.view.PersonalCenterView;

import com.alibaba.fastjson.JSONObject;

public class PersonCenterPresenter extends BaseNetRequest<JSONObject, PersonalCenterView> {
    public PersonCenterPresenter(PersonalCenterView view) {
        super(view, 3);
    }

    public void ahsPolicyCounts(String accountId,String ispay){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.ahsPolicyCounts(accountId, ispay,this);
    }
    @Override
    public void handleNetResult(JSONObject result) {
        // The same key is read twice, once for the log and once for the view, and the value stays
        // a string.
        LogUtils.d("json", result.getString("counts"));
        mView.showCounts(result.getString("counts"));
    }
}
