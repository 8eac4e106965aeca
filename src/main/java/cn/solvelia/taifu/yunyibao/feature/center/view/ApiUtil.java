package cn.solvelia.taifu.yunyibao.feature.center.view;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.PolicyDetailsEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;

import com.alibaba.fastjson.JSONObject;

import rx.Observable;

/**
 * Thin wrapper over ApiService. Each method builds the request Observable and passes it, with the
 * subscriber, to execute from BaseApiUtil. Presenters pass themselves as the subscriber.
 */
public class ApiUtil extends BaseApiUtil {

    ApiService apiService;

    /**
     * apiService is a per-instance field that starts null, so this check is always true here.
     * Every new ApiUtil creates its own service through RetrofitProxy. The presenters build a new
     * ApiUtil for each call, so a service is created for every request.
     */
    public ApiUtil() {
        if (apiService == null) {
            apiService = RetrofitProxy.getNetRetrofit().create(ApiService.class);
        }
    }
    /**
     * 保单:获取用户的保单
     */
    public  void getPolicies(String  accountId , String ispay , String page , NetSubscriber<MyPolicyEntity> subscriber){
        // The ApiService method is spelled getPolisies. page is sent as text.
        Observable<BaseResponse<MyPolicyEntity>> observable = apiService.getPolisies(accountId,ispay,page);
        execute(observable,subscriber);
    }

    /**
     * 保单：获取被保人列表
     * @param accountId 用户ID
     * @param page 页码
     */
    public void getInsured(String accountId , String  page ,NetSubscriber<InsuredEntity> subscriber){
        // page goes out as a String, so callers supply it as text.
        Observable<BaseResponse<InsuredEntity>> observable = apiService.getInsured(accountId,page);
        execute(observable,subscriber);
    }

    /**
     * 保单：删除被保人
     * @param accountId 用户ID
     * @param userid 被保人id
     */
    public void delInsured(String accountId ,String userid, NetSubscriber<BaseResult> subscriber){
        Observable<BaseResponse<BaseResult>> observable = apiService.delInsured(accountId,userid);
        execute(observable,subscriber);
    }
    /**
     * 保单:新增被保人
     * @param realname 被保人姓名
     * @param mobile 被保人手机号
     * @param cardtype 证件类型
     * @param cardid 身份证号
     * @param sexcode 性别代码  0女1男
     * @param email 邮箱
     * @param birthday 生日
     * @param accountId 用户ID
     */
    public void saveOrUpdateUser(String realname, String mobile, String cardtype , String cardid , String sexcode ,String email , String birthday ,
                                 String accountId, NetSubscriber<BaseResult> subscriber){
        // The argument order must match ApiService.saveOrUpdateUser exactly. All parameters are
        // Strings, so a swap still compiles.
        Observable<BaseResponse<BaseResult>> observable = apiService.saveOrUpdateUser(realname,mobile,cardtype,cardid,sexcode,email,birthday,accountId);
        execute(observable,subscriber);
    }

    /**
     * 保单:获取保单的详情
     * @param policyId 保单id
     */
    public void ashgetPolicy(String policyId, NetSubscriber<PolicyDetailsEntity> subscriber){
        // The policyId argument goes out under the field policyId. ashGetPolicyOrderId is the one
        // that sends orderid.
        Observable<BaseResponse<PolicyDetailsEntity>> observable = apiService.ashGetPolicy(policyId);
        execute(observable,subscriber);
    }

    /**
     * 保单:根据订单号获取保单详情
     * @param orderid 订单id
     */
    public void ashGetPolicyOrderId(String orderid, NetSubscriber<PolicyDetailsEntity> subscriber){
        // Same endpoint as ashgetPolicy, keyed by the orderid field instead.
        Observable<BaseResponse<PolicyDetailsEntity>> observable = apiService.ashGetPolicyOrderId(orderid);
        execute(observable,subscriber);
    }

    /**
     * 保单:删除保单
     * @param orderid 订单id
     */
    public void delASHPolicy(String orderid ,NetSubscriber<BaseResult> subscriber){
        Observable<BaseResponse<BaseResult>> observable = apiService.delASHPolicy(orderid);
        execute(observable,subscriber);
    }

    /**
     * 保单:各种状态保单的数量
     * @param accountId 用户ID
     * @param ispay 是否支付（1：已投保，0：已失效，2：待支付.3：失败）
     */
    public void ahsPolicyCounts(String accountId,String ispay, NetSubscriber<JSONObject> subscriber){
        Observable<BaseResponse<JSONObject>> observable = apiService.ahsPolicyCounts(accountId,ispay);
        execute(observable,subscriber);
    }


    /**
     * 关于我:获取关于太保的信息
     * @param id 000002:关于我  000003:太保集团
     * @param type 固定传95
     */
    public void getAboutWeInfo(String id, String type, NetSubscriber<RelevantInforEntity> subscriber){
        Observable<BaseResponse<RelevantInforEntity>> observable = apiService.getAboutWeInfo(id,type);
        execute(observable,subscriber);
    }

    /**
     *  重疾资讯的页面
     * @param productcode 产品代码
     */
    public void guardDetail(String id , String productcode , NetSubscriber<JSONObject> subscriber){
        Observable<BaseResponse<JSONObject>> observable = apiService.guardDetail(id,productcode);
        execute(observable,subscriber);
    }


    public void healthInformed(String versionId , NetSubscriber<JSONObject> subscriber){
        // The id is sent under the form field versionId.
        Observable<BaseResponse<JSONObject>> observable = apiService.healthInformed(versionId);
        execute(observable,subscriber);
    }



}
