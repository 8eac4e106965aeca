/*
 * Declares the Retrofit endpoints for health info: each is a form-encoded POST returning an rx
 * Observable of BaseResponse wrapping an entity.
 */
package cn.solvelia.taifu.yunyibao.feature.healthinfo.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Leading slashes make Retrofit resolve these paths from the base URL's host root, dropping any
 * path in the base URL.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/taivexm/api/healthModule")
    Observable<BaseResponse<HealthModuleEntity>> getHealthModule (@Field("id") String id);

    @FormUrlEncoded
    @POST("/taivexm/api/heaConsultInfo")
    Observable<BaseResponse<FragHealthEntity>> getHeaConsultInfo (@Field("moduleId") String moduleId, @Field("page") String page);

    /**
     * Shares ResarticleEntity with getHeadingCon, so one presenter can handle either reply.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/consultCon")
    Observable<BaseResponse<ResarticleEntity>> getConsultCon (@Field("id") String id);

    @FormUrlEncoded
    @POST("/taivexm/api/headingCon")
    Observable<BaseResponse<ResarticleEntity>> getHeadingCon (@Field("id") String id);

}
