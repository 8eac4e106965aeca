/*
 * Sends a new or updated insured person's details to the server. When handleNetResult receives a
 * result, it tells the view to navigate on, and the result body itself is never read.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.center.view.AddInsuredView;

public class AddInsuredPresenter extends BaseNetRequest<BaseResult, AddInsuredView> {
    /**
     * Keeps the same view passed to super, so handleNetResult reaches it through this field.
     */
    AddInsuredView mView;
    public AddInsuredPresenter(AddInsuredView view) {
        super(view, 1);
        mView = view;
    }

    public void saveOrUpdateUser(String realname, String mobile, String cardtype , String cardid , String sexcode ,String email , String birthday ,
                                 String accountId){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.saveOrUpdateUser(realname,mobile,cardtype,cardid,sexcode,email,birthday,accountId,this);
    }
    @Override
    public void handleNetResult(BaseResult result) {
        mView.nagivateToActivity();
    }
}
