/*
 * Declares the Retrofit endpoints for the home feature's product, title, update and unread-count
 * requests, which ApiUtil turns into a proxy and runs. Every method sends its arguments as form
 * fields of a POST and yields an RxJava Observable of BaseResponse wrapping the typed result.
 */
package cn.solvelia.taifu.yunyibao.feature.home.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.MainTitlesEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.UpdateEntity;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    /**
     * 查询商品信息
     */
    @FormUrlEncoded
    @POST("/taivexm/api/queryPro")
    Observable<BaseResponse<HomeEntity>> queryPro(@Field("id") String id,
                                                  @Field("channel") String channel);

    /**
     * 是否更新app
     */
    @FormUrlEncoded
    @POST("/taivexm/api/isUpdate")
    Observable<BaseResponse<UpdateEntity>> isUpdate(
            @Field("versionNo") String versionNo,
            @Field("type") String type);

    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of the base URL
     * and drops any path the base URL carries.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/queryProTitle")
    Observable<BaseResponse<MainTitlesEntity>> queryProTitle(@Field("id") String id);

    @FormUrlEncoded
    @POST("/taivexm/api/getPro")
    Observable<BaseResponse<HomeEntity>> getPro(@Field("channel") String channel,
                                                @Field("id") String id,
                                                @Field("page") String page);
    /**
     * The payload is a raw fastjson JSONObject rather than an entity, so callers read the count by
     * key.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/noLookCount")
    Observable<BaseResponse<JSONObject>> getNoLookCount(@Field("accountId") String accountId);
}
