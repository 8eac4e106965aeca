/*
 * Loads one heart upload record by its upload id and passes the NetListItem to the view's showData
 * without checks.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordNetItemView;

/**
 * Issues the same queryHeartById call as RecordTocoNetPresenter; only the view receiving the
 * NetListItem differs.
 */
public class RecordNetItemPresenter extends BaseNetRequest<NetListItem,RecordNetItemView> {

    public RecordNetItemPresenter(RecordNetItemView view) {
        super(view, 2);
    }

    public void queryHeartById(String uploadId){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.queryHeartById(uploadId,this);
    }
    @Override
    public void handleNetResult(NetListItem result) {
            mView.showData(result);
    }
}
