/*
 * Turns a stream of BaseResponse wrappers into a stream of their payloads, for use with compose().
 * handleResult flatMaps each wrapper. A wrapper with code 100 becomes a one-item stream of its
 * obj, built by createData. Any other code resets the shared SystemDataManager notDes flag to
 * false and becomes an ApiException error carrying the code and mes.
 */
package cn.solvelia.taifu.yunyibao.network.handler;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.exception.ApiException;
import cn.solvelia.taifu.retrofits.manager.SystemDataManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ResponseResultHandler {
    public static <T> Observable.Transformer<BaseResponse<T>, T> handleResult() {
        return new Observable.Transformer<BaseResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<BaseResponse<T>> tObservable) {
                return tObservable.flatMap(new Func1<BaseResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(BaseResponse<T> data) {
                        Observable<T> observable;
                        // Only code 100 counts as success. For example, code 100 with obj X emits
                        // X and then completes, while code 200 ends the stream with
                        // ApiException(200, mes).
                        if (data.code==100) {
                            observable = createData(data.obj);
                        } else {
                            SystemDataManager.getInstance().setNotDes(false);
                            observable = Observable.error(new ApiException(data.code, data.mes));
                        }
                        return observable;
                    }
                });
            }
        };
    }
    private static <T> Observable<T> createData(final T t) {

        // Emits the single value and completes. If the subscriber's onNext throws, the exception
        // goes to onError instead of escaping. A null payload is emitted as null.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(t);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
