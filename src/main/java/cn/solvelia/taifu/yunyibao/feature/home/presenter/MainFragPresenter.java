/*
 * Loads HomeEntity data through ApiUtil.queryProInfo with the literal "APP" and pushes the result
 * into MainFragView.setViewData.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.view.MainFragView;

public class MainFragPresenter extends BaseNetRequest<HomeEntity,MainFragView>{

    /**
     * Hides the inherited mView. handleNetResult reads this copy, set in the constructor.
     */
    private MainFragView mView;

    public MainFragPresenter(MainFragView view) {
        super(view,2);
        mView = view;
    }

    public void queryData(String accountId){
        ApiUtil api = new ApiUtil();
        api.queryProInfo(accountId,"APP",this);
    }

    @Override
    public void handleNetResult(HomeEntity homeBean) {
        // Any exception the view throws while binding is printed and swallowed, so it never
        // propagates back into the network callback.
        try{
            mView.setViewData(homeBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
