/*
 * Wraps the login ApiService so that callers pass plain strings and a NetSubscriber instead of
 * handling Observables themselves. The constructor builds the Retrofit proxy from RetrofitProxy's
 * shared Retrofit. Each method then makes one service call and passes the resulting observable,
 * together with the caller's subscriber, to the inherited execute. The payload type of each
 * subscriber must match the BaseResponse type of the endpoint it is paired with.
 */
package cn.solvelia.taifu.yunyibao.feature.login.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.RegisterEntity;

import com.alibaba.fastjson.JSONObject;

import rx.Observable;

//登录请求接口
public class ApiUtil extends BaseApiUtil {

    public ApiService apiService;

    public ApiUtil() {
        super();
        // The field belongs to the instance and has no initializer, so each new ApiUtil builds its
        // own proxy here.
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(ApiService.class);
        }
    }

    public void login(String mobile, String password, NetSubscriber<LoginEntity> subscriber) {
        Observable<BaseResponse<LoginEntity>> observable = apiService.login(mobile, password);
        // A Retrofit Rx observable makes no request until it is subscribed, so the call is only
        // sent through the inherited execute.
        execute(observable, subscriber);
    }

    public void register(String mobile, String password, String vcode, NetSubscriber<LoginEntity> subscriber) {
        Observable<BaseResponse<LoginEntity>> observable = apiService.register(mobile, password, vcode);
        execute(observable, subscriber);
    }

    public void getcode(String mobile, NetSubscriber<BaseResult> subscriber) {
        Observable<BaseResponse<BaseResult>> observable = apiService.getcode(mobile);
        execute(observable, subscriber);
    }

    /**
     * The caller's code argument becomes the form field "vcode".
     */
    public void changepwd(String mobile, String password, String code, NetSubscriber<BaseResult> subscriber) {
        Observable<BaseResponse<BaseResult>> observable = apiService.changepwd(mobile, password, code);
        execute(observable, subscriber);
    }

    public void getRegAgreement(NetSubscriber<RegisterEntity> subscriber) {
        // The protocolId is fixed at "1", so callers cannot choose which agreement is fetched.
        Observable<BaseResponse<RegisterEntity>> observable = apiService.getRegAgreement("1");
        execute(observable, subscriber);
    }

    /**
     * The code is sent as "vcode" next to the mobile, and the server's verdict comes back as a raw
     * JSONObject.
     */
    public void isRightCode(String mobile, String code, NetSubscriber<JSONObject> subscriber) {
        Observable<BaseResponse<JSONObject>> observable = apiService.isRightCode(mobile, code);
        execute(observable, subscriber);
    }

}
