/*
 * Deletes one policy by order id, then removes its row from the view at the position given when
 * the presenter was built.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.center.view.MyPolicyView;

public class MypolicyDelPresenter extends  BaseNetRequest<BaseResult, MyPolicyView>{

    /**
     * Fixed per instance, and the server result plays no part in choosing the row.
     */
    private int position;

    public MypolicyDelPresenter(MyPolicyView view , int position) {
        super(view, 1);
        this.position = position;
    }

    public void delASHPolicy(String orderid){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.delASHPolicy(orderid,this);
    }
    @Override
    public void handleNetResult(BaseResult result) {
        mView.delView(position);
    }
}
