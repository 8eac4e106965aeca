/*
 * Asks ApiUtil.isUpdate for update information, passing this presenter as the subscriber. When a
 * non-null UpdateEntity comes back, it opens the update dialog on the HomeView.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.HomeView;
import cn.solvelia.taifu.yunyibao.ui.home.entity.UpdateEntity;

public class CheckUpdatePresenter extends BaseNetRequest<UpdateEntity,HomeView> {

    public CheckUpdatePresenter(HomeView mainView) {
        super(mainView,3);
    }

    public void isUpdate(String versionNo,String type){
        ApiUtil api = new ApiUtil();
        api.isUpdate(versionNo,type,this);
    }

    @Override
    public void handleNetResult(UpdateEntity result) {
        // A null result is ignored, so the view only receives real update data.
        if (result != null) {
            mView.showUpdateDialog(result);
        }
    }
}
