/*
 * Fetches the reply list for an upload id through HeartApiUtil's queryRepeatlist and hands the
 * ReplyEntity to the view's showReply.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.UploadView;

/**
 * Shares UploadView with UploadDataPresenter, which calls nextTo on the same view after an upload.
 */
public class SubmitConPresenter extends BaseNetRequest<ReplyEntity,UploadView> {

    public SubmitConPresenter(UploadView view) {
        super(view, 2);
    }

    public void queryRepeatlist(String uploadId){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.queryRepeatlist(uploadId,this);
    }
    @Override
    public void handleNetResult(ReplyEntity result) {
           mView.showReply(result);
    }
}
