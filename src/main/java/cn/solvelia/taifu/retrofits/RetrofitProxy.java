/*
 * Keeps the configuration builders for the general and download Retrofit clients and builds
 * clients from them. initNetRetrofit and initDownLoadRetrofit must run first, since the getters
 * call build() on the stored builders without a null check. The general client is built once and
 * cached, while a download client is built anew on every call.
 */
package cn.solvelia.taifu.retrofits;

import cn.solvelia.taifu.retrofits.retrofit.DownLoadRetrofit;
import cn.solvelia.taifu.retrofits.retrofit.DownloadInterceptor;
import cn.solvelia.taifu.retrofits.retrofit.DownloadListener;
import cn.solvelia.taifu.retrofits.retrofit.NetRetrofit;
import cn.solvelia.taifu.retrofits.retrofit.RetrofitConfig;

import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class RetrofitProxy {

    //关于可配置项可自行到RetrofitConfig进行查看
    private static Retrofit netRetrofit;
    private static RetrofitConfig.Build mNetConfigBuild;
    private static RetrofitConfig.Build mDownLoadConfigBuild;

    /**
     * Double-checked locking builds the shared client once; a builder passed to initNetRetrofit
     * after that first build has no effect.
     */
    public static Retrofit getNetRetrofit() {
        if (netRetrofit == null) {
            synchronized (RetrofitProxy.class) {
                if (netRetrofit == null)
                    netRetrofit = NetRetrofit.createRetrofit(mNetConfigBuild.build());
            }
        }
        return netRetrofit;
    }

    public static void initNetRetrofit(RetrofitConfig.Build build) {
        mNetConfigBuild = build;
    }

    public static void initDownLoadRetrofit(RetrofitConfig.Build build) {
        mDownLoadConfigBuild = build;
    }

    /**
     * Each call replaces the interceptor list on the shared download builder with one
     * DownloadInterceptor for this listener, so the previous listener's interceptor is dropped
     * from it.
     */
    public static DownLoadRetrofit getDownLoadRetrofit(DownloadListener listener) {
        //添加拦截器
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new DownloadInterceptor(listener));
        mDownLoadConfigBuild.setInterceptors(interceptors);
        //拿到下载的Retrofit
        Retrofit retrofit = NetRetrofit.createRetrofit(mDownLoadConfigBuild.build());
        return new DownLoadRetrofit(retrofit);
    }
}
