/*
 * Declares the Retrofit endpoints for policy submission and clause lookup. Each is a form-encoded
 * POST whose response is a BaseResponse wrapping SecondEntity, and InsureProcessApiUtil builds the
 * proxy and runs the returned Observables.
 */
package cn.solvelia.taifu.yunyibao.feature.insure.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InsureProcessApiservice {

    /**
     * 提交保单
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ahsNoPayInsurance")
    Observable<BaseResponse<SecondEntity>> submitPolicy(@Field("groupPersonnelInfo") String groupPersonnelInfo,
                                                        @Field("financeInsurePlanlistinfo") String
                                                                financeInsurePlanlistinfo,
                                                        @Field("individualPersonnelInfo") String personnelInfo,
                                                        @Field("policyBaseInfo") String policyBaseInfo,
                                                        @Field("policyExtendInfo") String
                                                                policyExtendInfo,
                                                        @Field("subjectInfos") String subjectInfos,
                                                        @Field("policyId") String policyId,
                                                        @Field("accountId") String accountId,
                                                        @Field("proid") String proid,
                                                        @Field("mobile") String insuredTel,
                                                        @Field("email") String insuredEmail,
                                                        @Field("channel") String channel);

    /**
     * 仅按保单id提交保单
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ahsNoPayInsurance")
    Observable<BaseResponse<SecondEntity>> submitUnPolicy(@Field("policyId") String policyId);


    /***
     * 获取保险条款
     */
    @FormUrlEncoded
    @POST("/taivexm/api/getInsurClaus")
    Observable<BaseResponse<SecondEntity>> getInsurClaus(@Field("proId") String proId, @Field("proname") String proname);

}
