/*
 * Loads one page of the account's insured people and shows either the list or an empty state.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.InsuredView;

public class InsuredPresenter extends BaseNetRequest<InsuredEntity, InsuredView> {
    InsuredView mView;
    public InsuredPresenter(InsuredView view) {
        super(view, 2);
        mView = view;
    }

    public void getInsured(String accountId , String  page){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getInsured(accountId,page,this);
    }

    @Override
    public void handleNetResult(InsuredEntity result) {
        // A null list and a list of size 0 both go to the empty-state view, while a page with 3
        // entries shows content.
        if(result.list != null && result.list.size() != 0){
            mView.showContentDataView(result);
        }else {
            mView.showNullDataView();
        }
    }
}
