/*
 * Fetches the insurance clauses for one product and shows them. getInsurClaus sends the request
 * through a new InsureProcessApiUtil with this presenter as the subscriber, and the returned
 * SecondEntity goes unchanged to the view's showProtocol.
 */
package cn.solvelia.taifu.yunyibao.feature.insure.presenter;

import cn.solvelia.taifu.yunyibao.feature.insure.view.InsureProcessApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;

public class InsuranceProtocolPresenter extends BaseNetRequest<SecondEntity, SecondView> {


    public InsuranceProtocolPresenter(SecondView iview) {
        super(iview, 2);
    }


    /**
     * 获取保险条款
     *
     * @param proId
     * @param proname
     */
    public void getInsurClaus(String proId, String proname) {
        InsureProcessApiUtil apiUtil = new InsureProcessApiUtil();
        apiUtil.getInsurClaus(proId, proname, this);
    }


    @Override
    public void handleNetResult(SecondEntity result) {
        mView.showProtocol(result);
    }
}
