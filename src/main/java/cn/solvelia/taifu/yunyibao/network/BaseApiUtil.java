/*
 * Holds the shared RxJava plumbing for API calls. Each execute variant runs the observable through
 * ResponseResultHandler.handleResult, subscribes on the io scheduler and hands results to a
 * NetSubscriber. generateBody serializes a parameter object to JSON with fastjson, encodes it with
 * DesUtil and stores the result in a BaseBody.
 */
package cn.solvelia.taifu.yunyibao.network;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.util.DesUtil;
import cn.solvelia.taifu.yunyibao.network.entity.BaseBody;
import cn.solvelia.taifu.yunyibao.network.handler.ResponseResultHandler;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Api 请求总基类
 */

public class BaseApiUtil {

    public <T> void execute(Observable<BaseResponse<T>> observable, NetSubscriber<T> subscriber) {
        observable
                .compose(ResponseResultHandler.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Leaves out observeOn, so the subscriber's callbacks run on a background thread and cannot
     * update Android views directly.
     */
    public <T> void executeThread(Observable<BaseResponse<T>> observable, NetSubscriber<T> subscriber) {
        observable
                .compose(ResponseResultHandler.handleResult())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * The delay comes before the handler, so emissions reach handleResult delayTime milliseconds
     * late; for example, 500 adds half a second before the main-thread callback.
     */
    public <T> void executeDelay(int delayTime, Observable<BaseResponse<T>> observable, NetSubscriber<T> subscriber) {
        observable
                .delay(delayTime, TimeUnit.MILLISECONDS)
                .compose(ResponseResultHandler.handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> BaseBody generateBody(T para) {
        BaseBody baseBody = new BaseBody();
        try {
            baseBody.body = DesUtil.getInstance().Encode(JSON.toJSONString(para));
        } catch (Exception e) {
            // If serializing or encoding fails, the exception is only printed and body stays null
            // in the returned object.
            e.printStackTrace();
        }
        return baseBody;
    }
}
