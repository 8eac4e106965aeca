/*
 * Asks HeartApiUtil for an account's status and passes the returned HealthTestEntity straight to
 * the view's showData with no checks.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.HealthTestEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.HealthTestView;

public class HealthTestPresenter extends BaseNetRequest<HealthTestEntity,HealthTestView> {

    public HealthTestPresenter(HealthTestView view) {
        super(view,2);
    }

    /**
     * Passing this as the subscriber routes the reply into handleNetResult below; a new
     * HeartApiUtil is made per call.
     */
    public void getAccountStatus(String accountId){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.getAccountStatus(accountId,this);
    }
    @Override
    public void handleNetResult(HealthTestEntity result) {
          mView.showData(result);
    }
}
