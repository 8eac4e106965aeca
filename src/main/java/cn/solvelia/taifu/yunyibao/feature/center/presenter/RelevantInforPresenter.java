/*
 * Fetches an information entry by id and type and hands the result object to the view unchanged.
 */
package cn.solvelia.taifu.yunyibao.feature.center.presenter;

import cn.solvelia.taifu.yunyibao.feature.center.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.RelevantInforView;

public class RelevantInforPresenter extends BaseNetRequest<RelevantInforEntity, RelevantInforView>{
    public RelevantInforPresenter(RelevantInforView view) {
        super(view, 2);
    }

    /**
     * id and type go to the server as given, with no defaults filled in here.
     */
    public void getAboutWeInfo(String id,String type){
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getAboutWeInfo(id,type,this);
    }

    @Override
    public void handleNetResult(RelevantInforEntity result) {
        mView.showData(result);
    }
}
