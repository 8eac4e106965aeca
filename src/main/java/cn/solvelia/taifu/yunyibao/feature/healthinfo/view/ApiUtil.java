/*
 * Wraps ApiService for the health info presenters: each method builds the Retrofit Observable for
 * one endpoint and hands it, with the caller's subscriber, to the inherited execute. Presenters
 * create a new instance per request, so each call builds its own service proxy.
 */
package cn.solvelia.taifu.yunyibao.feature.healthinfo.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;

import rx.Observable;

public class ApiUtil extends BaseApiUtil {
    private ApiService apiService;

    /**
     * Builds the ApiService proxy from the Retrofit returned by RetrofitProxy.getNetRetrofit
     * before any request method can use it.
     */
    public ApiUtil() {
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(ApiService.class);
        }
    }

    public void getHealthModule (NetSubscriber<HealthModuleEntity> subscriber) {
        // The id field is fixed to "1", so callers cannot send another id.
        Observable<BaseResponse<HealthModuleEntity>> observable = apiService.getHealthModule("1");
        execute(observable, subscriber);
    }

    public void getHeaConsultInfo (String moduleId, String page, NetSubscriber<FragHealthEntity> subscriber) {
        Observable<BaseResponse<FragHealthEntity>> observable = apiService.getHeaConsultInfo(moduleId, page);
        execute(observable, subscriber);
    }

    public void getConsultCon (String id, NetSubscriber<ResarticleEntity> subscriber) {
        Observable<BaseResponse<ResarticleEntity>> observable = apiService.getConsultCon(id);
        execute(observable, subscriber);
    }

    public void getHeadingCon (String id, NetSubscriber<ResarticleEntity> subscriber) {
        Observable<BaseResponse<ResarticleEntity>> observable = apiService.getHeadingCon(id);
        execute(observable, subscriber);
    }

}
