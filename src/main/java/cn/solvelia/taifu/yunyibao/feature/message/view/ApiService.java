/*
 * Declares the message endpoints: a paged message list, today's headline and the looked-at flag.
 * Each is a form-encoded POST returning an Observable of BaseResponse.
 */
package cn.solvelia.taifu.yunyibao.feature.message.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.message.entity.HeadMsgEntity;
import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("/taivexm/api/getSms")
    Observable<BaseResponse<SystemEntity>> getSms(@Field("accountId") String accountId, @Field("page") String page);

    /**
     * The headline is selected by an "id" form field, which ApiUtil always supplies.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/headlineToday")
    Observable<BaseResponse<HeadMsgEntity>> getHeadlineToday(@Field("id") String id);

    @FormUrlEncoded
    @POST("/taivexm/api/updateIslooked")
    Observable<BaseResponse<BaseResult>> updateIslooked(@Field("accountId") String accountId);

}
