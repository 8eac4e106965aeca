/*
 * Fetches HomeEntity data through ApiUtil.getPro, passing channel, id and page unchanged. It binds
 * the result with MainFragView.setViewData, just as MainFragPresenter does for a different
 * request.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.view.MainFragView;

public class MainInsurancePresenter extends BaseNetRequest<HomeEntity,MainFragView>{

    private MainFragView mView;

    public MainInsurancePresenter(MainFragView view) {
        super(view,2);
        mView = view;
    }

    public void getPro(String channel,String id,String page){
        ApiUtil api = new ApiUtil();
        api.getPro(channel,id,page,this);
    }

    @Override
    public void handleNetResult(HomeEntity homeBean) {
        // An exception from setViewData is printed and swallowed instead of propagating to the
        // subscriber.
        try{
            mView.setViewData(homeBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
