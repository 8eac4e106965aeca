/*
 * Requests consult records for an insured id through HeartApiUtil and hands the raw fastjson
 * JSONObject reply to the view's showData.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordFragView;

import com.alibaba.fastjson.JSONObject;

public class RecordFragPresenter  extends BaseNetRequest<JSONObject,RecordFragView> {

    public RecordFragPresenter(RecordFragView view) {
        super(view, 3);
    }

    /**
     * The id goes to HeartApiUtil as given; a new HeartApiUtil is built per call and this
     * presenter acts as the subscriber.
     */
    public void consultRecord(String insureedId){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.consultRecord(insureedId,this);
    }
    @Override
    public void handleNetResult(JSONObject result) {
           mView.showData(result);
    }
}
