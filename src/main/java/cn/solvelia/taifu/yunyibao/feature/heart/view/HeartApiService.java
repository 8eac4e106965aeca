/*
 * Declares the Retrofit endpoints that HeartApiUtil calls. There is one multipart upload of two
 * file parts and seven form-encoded POSTs that each send one to three string fields. Every method
 * returns an Rx Observable of BaseResponse wrapping its entity type, and no request goes out until
 * that Observable is subscribed. Every path starts with a slash, so Retrofit resolves it against
 * the host of the base URL and drops any path the base URL carries. The upload's @Part parameters
 * carry no name because each MultipartBody.Part brings its own form name, which HeartApiUtil sets.
 */
package cn.solvelia.taifu.yunyibao.feature.heart.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.HealthTestEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.MenuPerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordNetListEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HeartApiService {
    /**
     * 上传胎心数据
     */
    @Multipart
    @POST("/taivexms/apis/uploadHeart")
    public Observable<BaseResponse<BaseResult>> uploadHeart(@Part MultipartBody.Part fhrmultiFile, @Part MultipartBody.Part audmultiFile);

    @FormUrlEncoded
    @POST("/taivexm/api/getMaternity")
    public Observable<BaseResponse<MenuPerInfoEntity>> getMaternity(@Field("accountId") String accountId);

    @FormUrlEncoded
    @POST("/taivexm/api/saveHeartConfig")
    public Observable<BaseResponse<JSONObject>> saveHeartConfig(@Field("accountId") String accountId, @Field("configId") String configId,
                                                         @Field("expectDate") String expectDate);

    @FormUrlEncoded
    @POST("/taivexm/api/getAccountStatus")
    public Observable<BaseResponse<HealthTestEntity>> getAccountStatus(@Field("accountId") String accountId);

    /**
     * pagenum travels as a string, so the caller formats the page number and keeps track of which
     * page comes next.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/queryHeartlist")
    public Observable<BaseResponse<RecordNetListEntity>> queryHeartlist(@Field("pagenum") String pagenum, @Field("configId") String configId);

    @FormUrlEncoded
    @POST("/taivexm/api/queryHeartById")
    public Observable<BaseResponse<NetListItem>> queryHeartById(@Field("uploadId") String uploadId);
    @FormUrlEncoded
    @POST("/taivexm/api/queryRepeatlist")
    public Observable<BaseResponse<ReplyEntity>> queryRepeatlist(@Field("uploadId") String uploadId);

    @FormUrlEncoded
    @POST("/taivexm/api/consultRecord")
    public Observable<BaseResponse<JSONObject>> consultRecord(@Field("insureedId") String insureedId);
}
