package cn.solvelia.taifu.yunyibao.feature.center.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.PolicyDetailsEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every call is a form-encoded POST under "/taivexm/api/", the same prefix as UrlConstants.UPLOAD.
 * Every response is wrapped in BaseResponse. All fields are Strings, so page, ispay and the codes
 * are sent as text. ashGetPolicy and ashGetPolicyOrderId post to the same path and differ only in
 * the form field name, policyId or orderid. Retrofit resolves a path with a leading slash against
 * the base URL's host and drops any path the base URL has.
 */
public interface ApiService {

    /**
     * 获取用户的保单列表
     * @param accountId 用户ID
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ahsPolicyDetailInfo")
    Observable<BaseResponse<MyPolicyEntity>> getPolisies(@Field("accountId") String accountId , @Field("ispay") String ispay ,
                                                         @Field("page") String page);

    /**
     * 保单：获取被保人列表
     * @param accountId 用户ID
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("/taivexm/api/queryAllInsureUser")
    Observable<BaseResponse<InsuredEntity>> getInsured(@Field("accountId") String accountId , @Field("page") String page);


    /**
     * 保单：删除被保人
     * @param accountId 用户ID
     * @param userid 被保人id
     */
    @FormUrlEncoded
    @POST("/taivexm/api/cancelInsureUser")
    Observable<BaseResponse<BaseResult>> delInsured(@Field("accountId") String accountId , @Field("userid") String userid);

    /**
     * 保单:新增被保人
     * @param realname 被保人姓名
     * @param mobile 被保人手机号
     * @param cardtype 证件类型
     * @param cardid 身份证号
     * @param sexcode 性别代码
     * @param email 邮箱
     * @param birthday 生日
     * @param accountId 用户ID
     */
    @FormUrlEncoded
    @POST("/taivexm/api/saveOrUpdateUser")
    Observable<BaseResponse<BaseResult>> saveOrUpdateUser(@Field("realname") String realname , @Field("mobile") String mobile , @Field("cardtype") String cardtype ,
                                                               @Field("cardid") String cardid ,@Field("sexcode") String sexcode ,@Field("email") String email ,
                                                               @Field("birthday") String birthday ,@Field("accountId") String accountId);

    /**
     * 保单:获取保单的详情
     * @param policyId 保单id
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ashGetPolicy")
    Observable<BaseResponse<PolicyDetailsEntity>> ashGetPolicy(@Field("policyId") String policyId);

    /**
     * 保单:根据订单号获取保单详情
     * @param orderid 订单id
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ashGetPolicy")
    Observable<BaseResponse<PolicyDetailsEntity>> ashGetPolicyOrderId(@Field("orderid") String orderid);

    /**
     * 保单:删除保单
     * @param orderid 订单id
     */
    @FormUrlEncoded
    @POST("/taivexm/api/delASHPolicy")
    Observable<BaseResponse<BaseResult>> delASHPolicy(@Field("orderid") String orderid);

    /**
     * 保单:各种状态保单的数量
     * @param accountId 用户ID
     * @param ispay 是否支付（1：已投保，0：已失效，2：待支付.3：失败）
     */
    @FormUrlEncoded
    @POST("/taivexm/api/ahsPolicyCounts")
    Observable<BaseResponse<JSONObject>> ahsPolicyCounts(@Field("accountId") String accountId , @Field("ispay") String ispay );


    /**
     * 关于我:获取关于太保的信息
     * @param id 000002:关于我  000003:太保集团
     * @param type 固定传95
     */
    @FormUrlEncoded
    @POST("/taivexm/api/getAboutWeInfo")
    Observable<BaseResponse<RelevantInforEntity>> getAboutWeInfo(@Field("id") String id ,@Field("type") String type );


    /**
     *  重疾资讯的页面
     * @param productcode 产品代码
     */
    @FormUrlEncoded
    @POST("/taivexm/api/guardDetail")
    Observable<BaseResponse<JSONObject>> guardDetail(@Field("id") String id ,@Field("productcode") String productcode );


    /**
     * Sends its single argument under the form name versionId.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/healthInformed")
    Observable<BaseResponse<JSONObject>> healthInformed(@Field("versionId") String versionId  );
}
