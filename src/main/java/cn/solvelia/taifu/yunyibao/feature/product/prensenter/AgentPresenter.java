/*
 * Submits a feedback form about an agent and product through InsuranceApiUtil, with the presenter
 * acting as subscriber. When the BaseResult arrives, it tells the AgentView to move to another
 * activity.
 */
package cn.solvelia.taifu.yunyibao.feature.product.prensenter;

import cn.solvelia.taifu.yunyibao.feature.product.view.InsuranceApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.product.view.AgentView;

public class AgentPresenter extends BaseNetRequest<BaseResult, AgentView> {
    public AgentPresenter(AgentView view) {
        super(view, 1);
    }

    /**
     * The seven strings are passed on in the same order, before the subscriber, so their positions
     * must match InsuranceApiUtil.submitFeddback.
     */
    public void submitFeddback(String mobile, String realname, String problem,
                               String accountId, String agentId, String proId, String type) {
        InsuranceApiUtil insuranceApiUtil = new InsuranceApiUtil();
        insuranceApiUtil.submitFeddback(mobile, realname, problem, accountId, agentId, proId, type, this);
    }

    @Override
    public void handleNetResult(BaseResult result) {
        // The BaseResult content is not checked here, so the navigation happens on any result that
        // reaches this handler.
        mView.nagivateToActivity();
    }
}
