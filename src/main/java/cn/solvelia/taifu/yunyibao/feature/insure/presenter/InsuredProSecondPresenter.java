/*
 * Loads one page of insured records for an account through the center feature's ApiUtil. It
 * switches the view between content and an empty state depending on whether the returned list has
 * entries.
 */
package cn.solvelia.taifu.yunyibao.feature.insure.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;

public class InsuredProSecondPresenter extends BaseNetRequest<InsuredEntity, SecondView> {
    SecondView mView;

    public InsuredProSecondPresenter(SecondView iview) {
        super(iview, 2);
        this.mView = iview;
    }

    public void getInsured(String accountId, String page) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getInsured(accountId, page, this);
    }

    @Override
    public void handleNetResult(InsuredEntity result) {
        // A null list and an empty list both lead to showNullDataView.
        if (result.list != null && result.list.size() != 0) {
            mView.showContentDataView(result);
        } else {
            mView.showNullDataView();
        }
    }
}
