/*
 * Loads one page of the account's policies, filtered by payment status. It logs the result and
 * then shows either the list or an empty state.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.MyPolicyView;

public class MyPolicyPresenter extends BaseNetRequest<MyPolicyEntity, MyPolicyView> {
    MyPolicyView mView;
    public MyPolicyPresenter(MyPolicyView view) {
        super(view, 2);
        mView = view;
    }

    /**
     * ispay and page are passed through unchanged as strings.
     */
    public void getPolicies(String accountId , String ispay ,String page){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getPolicies(accountId,ispay,page,this);
    }
    @Override
    public void handleNetResult(MyPolicyEntity result) {
        LogUtils.d(result.toString());
        // A null list and an empty list both lead to showNullDataView, and only a non-empty list
        // reaches showContentDataView.
        if(result.list != null && result.list.size() != 0){
            mView.showContentDataView(result);
        }else {
            mView.showNullDataView();
        }
    }
}
