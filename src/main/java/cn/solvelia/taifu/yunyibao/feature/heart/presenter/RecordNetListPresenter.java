/*
 * Requests one page of heart uploads for a config id and shows either the empty view or the
 * content view.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordNetListEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordNetListView;

public class RecordNetListPresenter extends BaseNetRequest<RecordNetListEntity,RecordNetListView> {

    public RecordNetListPresenter(RecordNetListView view) {
        super(view, 2);
    }

    public void queryHeartlist(String pagenum,String configId){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.queryHeartlist(pagenum,configId,this);
    }
    @Override
    public void handleNetResult(RecordNetListEntity entity) {
        // The null test comes first, so size() is never called on null; a zero-size list, as on an
        // empty page, also shows the empty view.
        if(entity.heartupload==null||entity.heartupload.size()==0){
            mView.showNullDataView();
        }else {
            mView.showContentDataView(entity);
        }
    }
}
