/*
 * Wraps the Retrofit calls of InsuranceApiService. Each public method builds its observable and
 * passes it, with the caller's NetSubscriber, to the inherited execute. execute runs the call on
 * the io scheduler and delivers results on the Android main thread. The service proxy is created
 * in the constructor, so the methods can be called straight after construction.
 */
package cn.solvelia.taifu.yunyibao.feature.product.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.product.entity.AgentEntity;
import cn.solvelia.taifu.yunyibao.ui.product.entity.ShareEntity;

import rx.Observable;

public class InsuranceApiUtil extends BaseApiUtil {

    public InsuranceApiService apiService;

    public InsuranceApiUtil() {
        // In a new instance the field is always null at this point, so every construction creates
        // a fresh proxy.
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(InsuranceApiService.class);
        }
    }

    /**
     * Nothing is sent here; the Retrofit observable stays idle until execute subscribes to it.
     */
    public void getAgentinfo(String versionid, NetSubscriber<AgentEntity> subscriber) {
        Observable<BaseResponse<AgentEntity>> observable = apiService.getAgentinfo(versionid);
        execute(observable, subscriber);
    }

    public void submitFeddback(String mobile, String realname, String problem, String accountId,
                               String agentId, String proId, String type, NetSubscriber<BaseResult> subscriber) {
        Observable<BaseResponse<BaseResult>> observable = apiService.submitFeddback(mobile, realname, problem, accountId, agentId, proId, type);
        execute(observable, subscriber);
    }

    public void doctorshare(String versionId, String accountId, String proId, String channel, NetSubscriber<ShareEntity> subscriber){
        Observable<BaseResponse<ShareEntity>> observable = apiService.doctorshare(versionId,accountId,proId,channel);
        execute(observable, subscriber);
    }

}
