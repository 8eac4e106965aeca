/*
 * Dynamic proxy handler that wraps an API object and serves @Mock-annotated methods from mock
 * data. For a BaseApiUtil target, an annotated call goes to MockDataHandler with the payload class
 * given to the constructor, and the proxy returns null. Every other call, and any annotated call
 * whose mocking throws, is invoked on the wrapped object.
 */
package cn.solvelia.taifu.yunyibao.network.mock;

import android.util.Log;

import cn.solvelia.taifu.yunyibao.network.BaseApiUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 如果定义了MOCK  就用 MOCK 数据
 *
 */
public class MockInvocationHandler<P,T> implements InvocationHandler {
    private P sub;
    private Class<T> mockData;

    public MockInvocationHandler(P obj,Class<T> tClass){
        sub=obj;
        this.mockData=tClass;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        //1.这里是这对 BaseApiUtil做额的
        if (sub instanceof BaseApiUtil) {
            try {
                if (isMocked(method)) {
                    MockDataHandler dataHandler = new MockDataHandler();
                    dataHandler.mockResponse(args, mockData);
                    return null;
                }
            } catch (Throwable e) {
                Log.e("MOCK", "Catch exception " + e);
            }
        }
        return method.invoke(sub,args);
    }


    //判断此方法是否需要mock
    private boolean isMocked(Method method) {
        boolean mocked=false;
        if (method!=null){
            Annotation[] anns=method.getAnnotations();
            if (anns!=null&&anns.length>0){
                for (Annotation ann:anns){
                    if(ann instanceof Mock){
                        return true;
                    }
                }
            }
        }
        return mocked;
    }

}
