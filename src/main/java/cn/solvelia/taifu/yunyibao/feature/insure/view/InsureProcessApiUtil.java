/*
 * Turns InsureProcessApiservice into a Retrofit proxy and exposes its three insurance calls with a
 * NetSubscriber callback. Each method asks the proxy for an Observable of
 * BaseResponse<SecondEntity> and passes it, with the subscriber, to the inherited execute.
 * Retrofit's Observable sends nothing until it is subscribed, so the request depends on execute.
 */
package cn.solvelia.taifu.yunyibao.feature.insure.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;

import rx.Observable;

public class InsureProcessApiUtil extends BaseApiUtil {
    public InsureProcessApiservice apiService;

    public InsureProcessApiUtil() {
        // The field is null on every new instance, so each construction builds its own proxy.
        // Because the field is public, code holding an instance can also reach the service
        // directly.
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(InsureProcessApiservice.class);
        }
    }

    /**
     * 提交保单
     *
     * @param subscriber
     */
    public void submitPolicy(String groupPersonnelInfo, String financeInsurePlanlistinfo,
                             String personnelInfo, String policyBaseInfo,
                             String policyExtendInfo, String subjectInfos,
                             String policyId, String accountId, String proid,
                             String insuredTel, String insuredEmail, String channel,
                             NetSubscriber<SecondEntity> subscriber) {
        // Arguments map by position to the service method, which sends personnelInfo, insuredTel
        // and insuredEmail under the form names individualPersonnelInfo, mobile and email.
        Observable<BaseResponse<SecondEntity>> observable = apiService.submitPolicy(groupPersonnelInfo,
                financeInsurePlanlistinfo, personnelInfo,
                policyBaseInfo, policyExtendInfo, subjectInfos,
                policyId, accountId, proid, insuredTel, insuredEmail, channel);
        execute(observable, subscriber);
    }


    /**
     * 仅按保单id提交保单
     *
     * @param policyId
     * @param subscriber
     */
    public void submitUnPolicy(String policyId, NetSubscriber<SecondEntity> subscriber) {
        // This hits the same endpoint as submitPolicy but sends only the policyId field.
        Observable<BaseResponse<SecondEntity>> observable = apiService.submitUnPolicy(policyId);
        execute(observable, subscriber);
    }


    /**
     * 获取保险条款
     *
     * @param proId
     * @param proname
     * @param subscriber
     */
    public void getInsurClaus(String proId, String proname, NetSubscriber<SecondEntity> subscriber) {
        Observable<BaseResponse<SecondEntity>> observable = apiService.getInsurClaus(proId, proname);
        execute(observable, subscriber);
    }
}
