/*
 * Answers a mocked API call by building a BaseResponse from mock JSON and pushing it to the call's
 * NetSubscriber. mockResponse finds the subscriber among the call arguments and loads JSON named
 * after the payload class's simple name. It maps that JSON's code, mes and obj fields and hands
 * the result to response. response runs it through ResponseResultHandler after a delay taken from
 * a NetworkBehavior.
 */
package cn.solvelia.taifu.yunyibao.network.mock;

import android.text.TextUtils;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.network.handler.ResponseResultHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import retrofit2.mock.NetworkBehavior;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 据时匹到返回数据
 */
public class MockDataHandler {
    /**
     * Throws IOException when there are no arguments or the class has an empty simple name, as
     * anonymous classes do. When no argument is a NetSubscriber, it returns without doing
     * anything.
     */
    public <T> void mockResponse(Object[] arg, Class<T> tClass) throws IOException {
        String fileName = tClass.getSimpleName();
        if (arg != null && arg.length > 0 && !TextUtils.isEmpty(fileName)) {
            NetSubscriber<T> subscriber = null;
            // Only the first NetSubscriber among the arguments receives the result.
            for (Object object : arg) {
                if(object instanceof  NetSubscriber){
                    subscriber=(NetSubscriber<T>)object;
                    break;
                }
            }

            if(subscriber!=null) {
                NetworkBehavior behavior = NetworkBehavior.create();
                String jsonResponse = getMockData(fileName);
                JSONObject jsonObject= JSON.parseObject(jsonResponse);
                BaseResponse<T> baseResponse=new BaseResponse<>();
                // obj is converted to tClass, so the JSON's obj must match that type. getIntValue
                // yields 0 when code is absent.
                baseResponse.obj=jsonObject.getObject("obj",tClass);
                baseResponse.code=jsonObject.getIntValue("code");
                baseResponse.mes=jsonObject.getString("mes");
                response(baseResponse, subscriber, behavior);
            }

        } else
            throw new IOException();
    }

    private String getMockData(String fileName) throws IOException {
        return  null;
    }

    private InputStream openMockFile(String path) throws IOException {
        File file= new File(path);
        return new FileInputStream(file);
    }

    public <T> void response(BaseResponse<T> data, NetSubscriber<T> subscriber, NetworkBehavior behavior) {
        // The result waits the behavior's delay in milliseconds, then goes through the same
        // code-100 check as real responses. A mock code other than 100 therefore reaches the
        // subscriber as an ApiException.
        Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(behavior.delay(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                .compose(ResponseResultHandler.<T>handleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
