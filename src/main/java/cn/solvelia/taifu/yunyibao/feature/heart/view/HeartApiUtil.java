/*
 * Wraps each HeartApiService endpoint in a method that builds the Retrofit Observable and passes
 * it, with the caller's NetSubscriber, to the inherited execute, so callers never touch Retrofit
 * directly. Only uploadHeart does extra work, turning two local files into named multipart parts
 * before the call. The other methods forward their string arguments unchanged. Results reach the
 * caller only through the subscriber it supplies.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.HealthTestEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.MenuPerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordNetListEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class HeartApiUtil extends BaseApiUtil {
    /**
     * Retrofit proxy built from RetrofitProxy.getNetRetrofit() in the constructor. A new instance
     * always finds it null, so every HeartApiUtil builds its own proxy, which all of its methods
     * then share.
     */
    private HeartApiService apiService;
    public HeartApiUtil() {
        if (apiService == null)
            apiService = RetrofitProxy.getNetRetrofit().create(HeartApiService.class);
    }

    /**
     * Sends the files as parts named fhrmultiFile and audmultiFile and derives their upload names
     * from fileName. For fileName "rec1" the server receives "rec1_fhr.json" and "rec1.mp3",
     * whatever the local files are called.
     */
    public void uploadHeart(String fileName,File fhrmultiFile,File audmultiFile, NetSubscriber<BaseResult> subscriber) {
        // OkHttp reads a file body only when it writes the request, not here. Both files must
        // therefore still exist and be complete until the upload is actually sent.
        RequestBody fhrRrequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fhrmultiFile);
        MultipartBody.Part fhrmultiF = MultipartBody.Part.createFormData("fhrmultiFile",fileName+"_fhr.json", fhrRrequestBody);

        RequestBody audRrequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), audmultiFile);
        MultipartBody.Part audmultiF = MultipartBody.Part.createFormData("audmultiFile",fileName+".mp3", audRrequestBody);

        // Building the Observable sends nothing. The request starts only once it is subscribed,
        // which is left to execute together with the subscriber.
        Observable<BaseResponse<BaseResult>> observable = apiService.uploadHeart(fhrmultiF,audmultiF);
        execute(observable, subscriber);
    }

    public void getMaternity(String accountId, NetSubscriber<MenuPerInfoEntity> subscriber) {
        Observable<BaseResponse<MenuPerInfoEntity>> observable = apiService.getMaternity(accountId);
        execute(observable, subscriber);
    }

    public void saveHeartConfig(String accountId,String configId,String expectDate, NetSubscriber<JSONObject> subscriber) {
        Observable<BaseResponse<JSONObject>> observable = apiService.saveHeartConfig(accountId,configId,expectDate);
        execute(observable, subscriber);
    }

    public void getAccountStatus(String accountId, NetSubscriber<HealthTestEntity> subscriber) {
        Observable<BaseResponse<HealthTestEntity>> observable = apiService.getAccountStatus(accountId);
        execute(observable, subscriber);
    }

    public void queryHeartlist(String pagenum,String configId, NetSubscriber<RecordNetListEntity> subscriber) {
        Observable<BaseResponse<RecordNetListEntity>> observable = apiService.queryHeartlist(pagenum,configId);
        execute(observable, subscriber);
    }

    /**
     * uploadId is forwarded as given. The same identifier also drives queryRepeatlist below.
     */
    public void queryHeartById(String uploadId, NetSubscriber<NetListItem> subscriber) {
        Observable<BaseResponse<NetListItem>> observable = apiService.queryHeartById(uploadId);
        execute(observable, subscriber);
    }

    public void queryRepeatlist(String uploadId, NetSubscriber<ReplyEntity> subscriber) {
        Observable<BaseResponse<ReplyEntity>> observable = apiService.queryRepeatlist(uploadId);
        execute(observable, subscriber);
    }

    public void consultRecord(String insureedId,NetSubscriber<JSONObject> subscriber) {
        Observable<BaseResponse<JSONObject>> observable = apiService.consultRecord(insureedId);
        execute(observable, subscriber);
    }
}
