/*
 * Uploads a heart recording under a file name together with two files, fhrmultiFile and
 * audmultiFile, through HeartApiUtil, then moves the view on.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.presenter;

import cn.solvelia.taifu.yunyibao.feature.heart.view.HeartApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.UploadView;

import java.io.File;

public class UploadDataPresenter extends BaseNetRequest<BaseResult,UploadView> {


    public UploadDataPresenter(UploadView view) {
        super(view, 2);
    }

    public void uploadHeart(String fileName,File fhrmultiFile,File audmultiFile){
        HeartApiUtil apiUtil=new HeartApiUtil();
        apiUtil.uploadHeart(fileName,fhrmultiFile,audmultiFile,this);
    }

    /**
     * The BaseResult is not read; reaching this handler is the only signal, and nextTo takes no
     * arguments.
     */
    @Override
    public void handleNetResult(BaseResult result) {
          mView.nextTo();
    }
}
