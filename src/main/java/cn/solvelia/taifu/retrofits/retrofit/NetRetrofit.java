/*
 * Builds Retrofit from a RetrofitConfig: an OkHttp client gets the timeouts, retry flag and
 * interceptors, then Retrofit adds the converter, call adapter and base URL.
 */
package cn.solvelia.taifu.retrofits.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetRetrofit {

    public static Retrofit createRetrofit(RetrofitConfig config) {

        // A null config yields null, not a client.
        if (config == null) return null;

        //OKHttp配置
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        //设置超时时间
        httpBuilder.connectTimeout(config.connectTimeout > 0 ? config.connectTimeout : RetrofitConfig.DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        // As with the connect timeout, zero or negative falls back to the default, so readTimeout
        // 0 gives 20 seconds.
        httpBuilder.readTimeout(config.readTimeout > 0 ? config.readTimeout : RetrofitConfig.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);

        //错误重连
        httpBuilder.retryOnConnectionFailure(config.bRetry);

        //自定义拦截器
        if (config.interceptors != null && config.interceptors.size() > 0) {
            // Interceptors are added in list order, so the first in the list sees each request
            // first.
            for (Interceptor interceptor : config.interceptors) {
                    httpBuilder.addInterceptor(interceptor);
            }
        }

        // http请求配置
        return new Retrofit.Builder().client(httpBuilder.build())
                .addConverterFactory(config.converterFactory)
                .addCallAdapterFactory(config.callAdapterFactory)
                .baseUrl(config.baseUrl)
                .build();
    }
}
