/*
 * Base RxJava subscriber that turns stream events into request hooks: subscribing calls
 * requestStart, each item goes to requestSuccess, and errors go to requestErr with the
 * ApiException's code and message or else to requestFailure. Subclasses must implement
 * requestSuccess; the other hooks do nothing by default.
 */
package cn.solvelia.taifu.retrofits.subscribers;

import android.util.Log;

import cn.solvelia.taifu.retrofits.exception.ApiException;
import cn.solvelia.taifu.retrofits.listener.NetCancelListener;

import rx.Subscriber;

public abstract class NetSubscriber<T> extends Subscriber<T> implements NetCancelListener {

    private static final String TAG = "NetSubscriber";

    public NetSubscriber() {

        super();
    }

    @Override
    public void onStart() {

        super.onStart();
        // RxJava calls onStart before any item arrives, so requestStart runs before requestSuccess
        // or an error hook.
        requestStart();
        Log.i(TAG, "onStart thread = " + Thread.currentThread().getName());
    }


    @Override
    public void onCompleted() {

        Log.i(TAG, "onCompleted");
    }

    @Override
    public void onError(Throwable e) {

        if (e instanceof ApiException) {
            Log.e("Err", "Code = " + ((ApiException) e).resultCode + " Message = " + ((ApiException) e).detailMessage);
            requestErr(((ApiException) e).resultCode, ((ApiException) e).detailMessage);
        } else {
            Log.e("Err", "Message = " + e.getMessage());
            // Any other throwable gets only the fixed prompt asking the user to retry; its own
            // message is just logged.
            requestFailure("网络不稳定，请重试~");
        }

    }

    @Override
    public void onNext(T t) {

        requestSuccess(t);
    }

    @Override
    public void onCancel() {

        Log.i(TAG, "onCancel");
        // Checking first makes a repeated cancel a no-op.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    /**
     * 网络请求准备
     */
    public void requestStart() {

    }

    /**
     * 网络请求失败
     */
    public void requestFailure(String errString) {

    }

    /**
     * 网络请求异常解析
     *
     * @param errCode   错误码
     * @param errString 信息提示
     */
    public void requestErr(int errCode, String errString) {

    }

    /**
     * 返回成功
     *
     * @param responseObj
     */
    public abstract void requestSuccess(T responseObj);
}
