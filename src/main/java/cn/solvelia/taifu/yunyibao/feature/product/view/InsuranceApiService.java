/*
 * Declares three form-encoded POST endpoints as a Retrofit interface. Each method sends its
 * arguments as url-encoded form fields under the names given in @Field. It returns an RxJava
 * Observable that wraps the parsed reply in BaseResponse. InsuranceApiUtil builds the
 * implementation from this interface and subscribes to the returned observables.
 */
package cn.solvelia.taifu.yunyibao.feature.product.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.product.entity.AgentEntity;
import cn.solvelia.taifu.yunyibao.ui.product.entity.ShareEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InsuranceApiService {

    /**
     * Sends the single form field versionid; the reply is parsed into AgentEntity inside
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/getAgentinfo")
    Observable<BaseResponse<AgentEntity>> getAgentinfo(@Field("versionid") String versionid);

    /**
     * All seven arguments go out as separate form fields; the payload type BaseResult declares no
     * fields.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/submitFeddback")
    Observable<BaseResponse<BaseResult>> submitFeddback(@Field("mobile") String mobile,
                                                        @Field("realname") String realname,
                                                        @Field("problem") String problem,
                                                        @Field("accountId") String accountId,
                                                        @Field("agentId") String agentId,
                                                        @Field("proId") String proId,
                                                        @Field("type") String type);

    /**
     * The version field here is named versionId, with a capital I, unlike versionid in
     * getAgentinfo.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/doctorshare")
    Observable<BaseResponse<ShareEntity>> doctorshare(@Field("versionId") String versionId,
                                                      @Field("accountId") String accountId,
                                                      @Field("proId") String proId,
                                                      @Field("channel") String channel);

}
