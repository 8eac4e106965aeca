/*
 * Deletes one insured person on the server, then removes that person's row from the view at the
 * position fixed at construction.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.center.view.InsuredView;

public class InsuredDelPresenter extends BaseNetRequest<BaseResult, InsuredView> {

    /**
     * Set once per instance, so each row deletion needs its own presenter.
     */
    private int position;
    public InsuredDelPresenter(InsuredView view , int position) {
        super(view, 1);
        this.position = position;
    }

    public void delInsured(String accountId ,String userid){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.delInsured(accountId ,userid,this);
    }
    @Override
    public void handleNetResult(BaseResult result) {
        mView.delView(position);
    }
}
