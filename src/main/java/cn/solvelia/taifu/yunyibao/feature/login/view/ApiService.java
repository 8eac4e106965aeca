/*
 * Declares the Retrofit endpoints for login, registration, sending and checking verification
 * codes, changing the password and fetching the registration agreement. Each one is a form-encoded
 * POST whose fields come from the annotated parameters. Each returns an RxJava Observable of
 * BaseResponse wrapping its typed payload. Because every path begins with "/", Retrofit resolves
 * it against the host of the base URL and drops any path on that URL.
 */
package cn.solvelia.taifu.yunyibao.feature.login.view;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.RegisterEntity;

import com.alibaba.fastjson.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("/taivexm/api/login")
    Observable<BaseResponse<LoginEntity>> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Registration yields the same LoginEntity payload as login, so callers can treat a successful
     * sign-up like a login result.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/register")
    Observable<BaseResponse<LoginEntity>> register(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("/taivexm/api/getcode")
    Observable<BaseResponse<BaseResult>> getcode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/taivexm/api/changepwd")
    Observable<BaseResponse<BaseResult>> changepwd(@Field("mobile") String mobile, @Field("password") String password, @Field("vcode") String vcode);

    @FormUrlEncoded
    @POST("/taivexm/api/getRegAgreement")
    Observable<BaseResponse<RegisterEntity>> getRegAgreement(@Field("protocolId") String protocolId);

    /**
     * Returns an untyped fastjson JSONObject, so callers must read its keys by name.
     */
    @FormUrlEncoded
    @POST("/taivexm/api/isRightCode")
    Observable<BaseResponse<JSONObject>> isRightCode(@Field("mobile") String mobile, @Field("vcode") String vcode);

}
