/*
 * Submits a policy, either with its full set of fields or by policy id alone, and hands the reply
 * to the view's showWeb. Each call builds a new InsureProcessApiUtil and registers this presenter
 * as the subscriber, so both submit paths share one result handler.
 */
package cn.solvelia.taifu.yunyibao.feature.insure.presenter;

import cn.solvelia.taifu.yunyibao.feature.insure.view.InsureProcessApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;

public class InsureProcessSecondPresenter extends BaseNetRequest<SecondEntity, SecondView> {

    public InsureProcessSecondPresenter(SecondView iview) {
        super(iview, 1);
    }

    /**
     * 提交保单
     */
    public void submitPolicy(String groupPersonnelInfo, String financeInsurePlanlistinfo, String personnelInfo,
                             String policyBaseInfo, String policyExtendInfo, String subjectInfos, String policyId,
                             String accountId, String proid, String insuredTel, String insuredEmail
    ) {
        InsureProcessApiUtil apiUtil = new InsureProcessApiUtil();
        // The eleven caller strings go through in the same order and are all typed String, so a
        // swapped pair still compiles. The channel is fixed to "APP".
        apiUtil.submitPolicy(groupPersonnelInfo, financeInsurePlanlistinfo, personnelInfo, policyBaseInfo,
                policyExtendInfo, subjectInfos, policyId, accountId, proid, insuredTel, insuredEmail, "APP", this);
    }

    /**
     * 仅按保单id提交保单
     *
     * @param policyId
     */
    public void submitUnPolicy(String policyId) {
        InsureProcessApiUtil apiUtil = new InsureProcessApiUtil();
        apiUtil.submitUnPolicy(policyId, this);
    }

    @Override
    public void handleNetResult(SecondEntity result) {
        mView.showWeb(result);
    }
}
