/*
 * Base subscriber for a request bound to a view. It turns network callbacks into view updates,
 * such as closing the dialog or showing a toast or an error view, and passes successful data to
 * the subclass's handleNetResult. The request mode set at construction chooses which updates
 * happen. onDestroy cancels the subscription and drops the view, so later callbacks skip all view
 * work. getNetProxy builds a dynamic proxy backed by MockInvocationHandler that serves mock data.
 */
package cn.solvelia.taifu.yunyibao.network;

import cn.solvelia.taifu.yunyibao.network.mock.MockInvocationHandler;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * 网络请求基类
 */
public abstract class BaseNetRequest<T, V extends BaseContentView>
        extends NetSubscriberWrapper<T> {

    /**
     * 请求模式
     */
    public final static int REQUEST_MODE_FRONT = 1;// 前置显示 即加载数据之前就显示加载动画
    public final static int REQUEST_MODE_REAR = 2;// 后置显示 无论成功和失败显示加载动画
    public final static int REQUEST_MODE_NO_LOADING = 3;// 不显示加载动画

    private int mRequestMode = REQUEST_MODE_REAR;

    public V mView;

    /**
     * 默认为后置显示加载框,不传递requestMode，或传递错误值，
     * 将按照REQUEST_MODE_REAR处理
     *
     * @param requestMode 请求模式
     */
    public BaseNetRequest(V v, int requestMode) {
        mView = v;
        mRequestMode = requestMode;
        // Any value other than the three mode constants falls back to REQUEST_MODE_REAR; for
        // example, passing 0 or 7 leaves the mode at 2.
        if (mRequestMode != REQUEST_MODE_FRONT) {
            if (mRequestMode != REQUEST_MODE_REAR) {
                if (mRequestMode != REQUEST_MODE_NO_LOADING) {
                    mRequestMode = REQUEST_MODE_REAR;
                }
            }
        }
    }

    @Override
    public void requestStart() {
        if (mView != null) {
            if (mRequestMode == REQUEST_MODE_FRONT) {
            } else if (mRequestMode == REQUEST_MODE_REAR) {
            }
        }
    }

    @Override
    public void requestSuccess(T t) {
        if (mView != null) {
            if (mRequestMode == REQUEST_MODE_FRONT) {
                mView.dismissDialog();
            } else if (mRequestMode == REQUEST_MODE_REAR) {
                mView.dismissDialog();
            } else if (mRequestMode == REQUEST_MODE_NO_LOADING) {
                mView.dismissDialog();
            }

            // Runs only while a view is attached, and after the dialog has been dismissed.
            handleNetResult(t);
        }
    }

    @Override
    public void requestFailure(String err) {
        if (mView != null) {
            if (mRequestMode == REQUEST_MODE_FRONT) {
                mView.dismissDialog();
                mView.showToast(err);
            } else if (mRequestMode == REQUEST_MODE_REAR) {
                mView.dismissDialog();
                mView.showToast(err);
            } else if (mRequestMode == REQUEST_MODE_NO_LOADING) {
                mView.dismissDialog();
                mView.showToast(err);
            }

        }
    }

    @Override
    public void requestErr(int code, String err) {
        // The super call goes through NetSubscriberWrapper to requestFailure, which here dismisses
        // the dialog and shows a toast. In front and rear modes the error view is then shown as
        // well, before handleNetErr runs.
        super.requestErr(code, err);
        if (mView != null) {
            if (mRequestMode == REQUEST_MODE_FRONT) {
                mView.dismissDialog();
                mView.showErrView();
            } else if (mRequestMode == REQUEST_MODE_REAR) {
                mView.dismissDialog();
                mView.showErrView();
            }

            handleNetErr(code, err);
        }
    }

    /**
     * Empty hook for subclasses, called after the view has been updated for an error and only
     * while a view is attached.
     */
    public void handleNetErr(int code, String err) {
    }

    /**
     * 处理网络请求后的返回数据
     */
    public abstract void handleNetResult(T t);

    public boolean isUnbind() {
        return isUnsubscribed();
    }

    public void cancelRequest() {
        onCancel();
    }

    /**
     * Clearing mView after cancelling makes the null checks in the callbacks skip every view
     * update from then on.
     */
    public void onDestroy() {
        onCancel();
        mView = null;
    }

    /**
     * Returns true when there is no request yet or the earlier one's subscription has ended, so
     * the caller should build a new one.
     */
    public static boolean needCreateRequest(BaseNetRequest request) {
        if (request == null) {
            return true;
        }
        return request.isUnsubscribed();
    }

    /**
     * 使用mock数据
     */
    public <P extends R, R> R getNetProxy(P subscriber, Class<R> interClass, Class<T> clazz) {
        InvocationHandler handler =
                new MockInvocationHandler(subscriber, clazz);
        // The proxy implements only the interfaces the subscriber's class declares directly, and
        // every call on it goes to MockInvocationHandler.
        Class<?> classType = subscriber.getClass();
        return (R) Proxy.newProxyInstance(classType.getClassLoader(), classType.getInterfaces(), handler);
    }
}
