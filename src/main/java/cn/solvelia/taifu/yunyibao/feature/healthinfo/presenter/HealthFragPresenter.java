/*
 * Requests one page of consult entries for a module through ApiUtil and routes the reply to the
 * view, falling back to an empty view when the page has nothing.
 */
package cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter;

import cn.solvelia.taifu.yunyibao.feature.healthinfo.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.HealthFragView;

public class HealthFragPresenter extends BaseNetRequest<FragHealthEntity, HealthFragView> {
    public HealthFragPresenter(HealthFragView view) {
        super(view, 2);
    }

    public void getHeaConsultInfo(String moduleId, String page) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getHeaConsultInfo(moduleId, page, this);
    }

    @Override
    public void handleNetResult(FragHealthEntity result) {
        // A null or zero-size consultInfo list, such as an empty page, shows the empty view
        // instead of calling setData.
        if (result.consultInfo != null && result.consultInfo.size() != 0) {
            mView.setData(result);
        } else {
            mView.showNullDataView();
        }
    }
}
