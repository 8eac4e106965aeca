/*
 * Requests the title list through ApiUtil.queryProTitle, which takes no arguments, and forwards
 * the MainTitlesEntity to MainFragView.showTitles.
 */
package cn.solvelia.taifu.yunyibao.feature.home.presenter;

import cn.solvelia.taifu.yunyibao.feature.home.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.home.entity.MainTitlesEntity;
import cn.solvelia.taifu.yunyibao.ui.home.view.MainFragView;

public class MainTitlePresenter extends BaseNetRequest<MainTitlesEntity,MainFragView> {

    public MainTitlePresenter(MainFragView mainfragView) {
        super(mainfragView,2);
    }

    public void queryProTitle(){
        ApiUtil api = new ApiUtil();
        api.queryProTitle(this);
    }

    @Override
    public void handleNetResult(MainTitlesEntity result) {
        // mView here is the inherited field. The result reaches the view unchecked, including
        // null, and this method catches no exception from showTitles.
        mView.showTitles(result);
    }
}
