/*
 * Adapts the message ApiService to callbacks. It builds the proxy once per instance, and each
 * method pairs one service call with the caller's NetSubscriber through the inherited execute.
 * Presenters create a new instance for every request, so the proxy is rebuilt each time.
 */
package cn.solvelia.taifu.yunyibao.feature.message.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.message.entity.HeadMsgEntity;
import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;

import rx.Observable;

//消息请求接口
public class ApiUtil extends BaseApiUtil {

    /**
     * Private here, so callers can reach the endpoints only through the wrapper methods.
     */
    private ApiService apiService;

    public ApiUtil() {
        super();
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(ApiService.class);
        }
    }

    public void getSms(String accountid, String page, NetSubscriber<SystemEntity> subscriber) {
        Observable<BaseResponse<SystemEntity>> observable = apiService.getSms(accountid, page);
        execute(observable, subscriber);
    }

    public void getHeadlineToday(NetSubscriber<HeadMsgEntity> subscriber) {
        // Always asks for the headline with id "1", so callers cannot choose another.
        Observable<BaseResponse<HeadMsgEntity>> observable = apiService.getHeadlineToday("1");
        execute(observable, subscriber);
    }

    /**
     * The accountid is sent as the "accountId" field.
     */
    public void updateIslooked(String accountid, NetSubscriber<BaseResult> subscriber){
        Observable<BaseResponse<BaseResult>> observable = apiService.updateIslooked(accountid);
        execute(observable, subscriber);
    }

}
