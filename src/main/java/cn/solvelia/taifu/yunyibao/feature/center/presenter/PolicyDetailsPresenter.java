/*
 * Fetches one policy's details either by policy id or by order id. Both calls post to the same
 * endpoint with a different form field, and both results go to showViewData.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.entity.PolicyDetailsEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.PolicyDetailsView;

public class PolicyDetailsPresenter extends BaseNetRequest<PolicyDetailsEntity, PolicyDetailsView>{
    public PolicyDetailsPresenter(PolicyDetailsView view) {
        super(view, 2);
    }

    public void ashgetPolicy(String policyId){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.ashgetPolicy(policyId,this);
    }

    /**
     * Use this when only the order id is known; the request carries orderid instead of policyId.
     */
    public void ashGetPolicyOrderId(String orderid){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.ashGetPolicyOrderId(orderid,this);
    }
    @Override
    public void handleNetResult(PolicyDetailsEntity result) {
        mView.showViewData(result);
    }
}
