/*
 * Fetches MenuPerInfoEntity by id through HeartApiUtil's getMaternity and shows it via
 * MenuPerView.showData.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.MenuPerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.MenuPerView;

/**
 * Shares MenuPerView with MenuPerKeepPresenter: this one feeds showData, while the save flow there
 * calls nextTo, so one view can drive both.
 */
public class MenuPerInfoPresenter  extends BaseNetRequest<MenuPerInfoEntity,MenuPerView> {

    public MenuPerInfoPresenter(MenuPerView view) {
        super(view, 2);
    }

    public void getMaternity(String id){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.getMaternity(id,this);
    }
    @Override
    public void handleNetResult(MenuPerInfoEntity result) {
        mView.showData(result);
    }
}
