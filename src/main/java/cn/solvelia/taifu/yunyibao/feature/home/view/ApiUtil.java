/*
 * Wraps ApiService so that callers pass plain strings and a NetSubscriber instead of building
 * observables. Each public method asks the proxy for an Observable and hands it, with the
 * subscriber, to the inherited execute. Retrofit's Observable sends nothing until it is
 * subscribed, so the request depends on execute.
 */
package cn.solvelia.taifu.yunyibao.feature.home.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.MainTitlesEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.UpdateEntity;

import com.alibaba.fastjson.JSONObject;

import rx.Observable;

public class ApiUtil extends BaseApiUtil {

    private ApiService apiService;


    public ApiUtil() {
        // A new instance's field is still null, so every construction builds its own proxy from
        // RetrofitProxy's net Retrofit, and each method relies on it being set.
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(ApiService.class);
        }
    }

    /**
     * 查询商品详情
     *
     * @param id
     * @param channel
     * @param subscriber
     */
    public void queryProInfo(String id, String channel, NetSubscriber<HomeEntity> subscriber) {
        Observable<BaseResponse<HomeEntity>> observable = apiService.queryPro(id, channel);
        execute(observable, subscriber);
    }


    /**
     * 是否更新app
     *
     * @param versionNo
     * @param type
     * @param subscriber
     */
    public void isUpdate(String versionNo, String type, NetSubscriber<UpdateEntity> subscriber) {
        Observable<BaseResponse<UpdateEntity>> observable = apiService.isUpdate(versionNo, type);
        execute(observable, subscriber);
    }

    /**
     * 主title
     *
     * @param subscriber
     */
    public void queryProTitle(NetSubscriber<MainTitlesEntity> subscriber) {
        // The id is fixed to "1", so callers cannot choose which title set is queried.
        Observable<BaseResponse<MainTitlesEntity>> observable = apiService.queryProTitle("1");
        execute(observable, subscriber);
    }

    /**
     * 更多标题
     *
     * @param channel
     * @param id
     * @param page
     * @param subscriber
     */
    public void getPro(String channel, String id, String page,
                       NetSubscriber<HomeEntity> subscriber) {
        // All three arguments are Strings passed by position in the service's order, so a swapped
        // pair still compiles but sends the wrong form fields.
        Observable<BaseResponse<HomeEntity>> observable = apiService.getPro(channel, id, page);
        execute(observable, subscriber);
    }

    /**
     * 查询未读消息数
     */
    public void getNoLookCount(String accountid, NetSubscriber<JSONObject> subscriber) {
        Observable<BaseResponse<JSONObject>> observable = apiService.getNoLookCount(accountid);
        execute(observable, subscriber);
    }

}
