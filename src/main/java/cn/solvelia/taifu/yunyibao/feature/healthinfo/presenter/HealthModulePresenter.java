/*
 * Fetches the health module entity through ApiUtil and passes it to the view unchanged; unlike
 * HealthFragPresenter it makes no empty-data check.
 */
package cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter;

import cn.solvelia.taifu.yunyibao.feature.healthinfo.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.HealthModuleView;

public class HealthModulePresenter extends BaseNetRequest<HealthModuleEntity, HealthModuleView> {
    public HealthModulePresenter(HealthModuleView view) {
        super(view, 2);
    }


    /**
     * Takes no arguments because ApiUtil always sends the fixed id "1".
     */
    public void getHealthModule() {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getHealthModule(this);
    }

    @Override
    public void handleNetResult(HealthModuleEntity result) {
        mView.setData(result);
    }
}
