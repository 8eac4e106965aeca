/*
 * Requests HomeEntity data through ApiUtil.queryProInfo with the literal "APP", passing this
 * presenter as the subscriber that receives the result.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.HomeView;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;

public class HomePresenter extends BaseNetRequest<HomeEntity,HomeView>{
    /**
     * This private field hides the mView inherited from BaseNetRequest, so code in this class
     * reads this copy.
     */
    private HomeView mView;

    public HomePresenter(HomeView mainView) {
        super(mainView,2);
        mView = mainView;
    }

    /**
     * A new ApiUtil is built per call, so no request state is kept between calls.
     */
    public void queryData(String accountId){
        ApiUtil api = new ApiUtil();
        api.queryProInfo(accountId,"APP",this);
    }

    @Override
    public void handleNetResult(HomeEntity homeBean) {

    }
}
