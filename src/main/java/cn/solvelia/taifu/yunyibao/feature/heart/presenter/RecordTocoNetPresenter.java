/*
 * Loads one heart upload record by upload id and passes the NetListItem unchanged to
 * RecordTocoNetView.showData.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordTocoNetView;

/**
 * Mirrors RecordNetItemPresenter's request; the separate class lets each presenter report to its
 * own view type.
 */
public class RecordTocoNetPresenter  extends BaseNetRequest<NetListItem,RecordTocoNetView> {

    public RecordTocoNetPresenter(RecordTocoNetView view) {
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
