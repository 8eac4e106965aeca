/*
 * Routes every requestErr into requestFailure, passing only the message, so subclasses handle both
 * kinds of failure in one place; the code is dropped.
 */
package cn.solvelia.taifu.yunyibao.network;

import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;

/**
 * 包装一层,使requestErr的最后错误都可以过滤到requestFailure中统一处理
 */
public abstract class NetSubscriberWrapper<T> extends NetSubscriber<T> {

    @Override
    public void requestErr(int code, String err) {
        requestFailure(err);
    }

}
