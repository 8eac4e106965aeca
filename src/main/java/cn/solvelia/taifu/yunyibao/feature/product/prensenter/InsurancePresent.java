/*
 * Fetches agent information for a version id through InsuranceApiUtil. The presenter is the
 * subscriber for the call, and the AgentEntity it receives is shown on the InsuranceView.
 */
package cn.solvelia.taifu.yunyibao.feature.product.prensenter;

import cn.solvelia.taifu.yunyibao.feature.product.view.InsuranceApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.product.entity.AgentEntity;
import cn.solvelia.taifu.yunyibao.ui.product.view.InsuranceView;

public class InsurancePresent extends BaseNetRequest<AgentEntity, InsuranceView> {

    public InsurancePresent(InsuranceView view) {
        super(view, 2);
    }

    public void getAgentinfo(String versionid) {
        // A new InsuranceApiUtil is created for every request.
        InsuranceApiUtil apiUtil = new InsuranceApiUtil();
        apiUtil.getAgentinfo(versionid, this);
    }

    @Override
    public void handleNetResult(AgentEntity result) {
        mView.showAgent(result);
    }
}
