/*
 * Holds the settings NetRetrofit builds a client from; Build collects them through chained setters
 * and build() copies them into a new config. Values never set stay 0, false or null.
 */
package cn.solvelia.taifu.retrofits.retrofit;

import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * 主要配置：
 * 1.默认连接时间 5s
 * 2. 默认读取 超时时间 20s
 * 3. retry 默认false
 * 4.拦截器
 * 5.数据转换
 */
public class RetrofitConfig {

    public static final int DEFAULT_CONNECT_TIMEOUT = 5;//单位,秒
    public static final int DEFAULT_READ_TIMEOUT = 20;//单位,秒

    /**
     * Seconds; zero or negative makes NetRetrofit use the default, as does never setting it.
     */
    public int connectTimeout;//单位,秒
    public int readTimeout;//单位,秒
    /**
     * Given to OkHttp's retryOnConnectionFailure; false unless setRetry(true) was called.
     */
    public boolean bRetry;
    /**
     * Retrofit rejects a null base URL, converter factory or call adapter factory, so these three
     * must be set.
     */
    public String baseUrl;
    /**
     * Null or empty adds no interceptors.
     */
    public ArrayList<Interceptor> interceptors;
    public Converter.Factory converterFactory;
    public CallAdapter.Factory callAdapterFactory;

    /**
     * The interceptor list is stored by reference, so later edits to the list given to
     * setInterceptors reach this config too.
     */
    public RetrofitConfig(Build build) {

        connectTimeout = build.connectTimeout;
        readTimeout = build.readTimeout;
        bRetry = build.bRetry;
        baseUrl = build.baseUrl;
        interceptors = build.interceptors;
        converterFactory = build.converterFactory;
        callAdapterFactory = build.callAdapterFactory;

    }

    /**
     * 参数参考
     */
    public static class Build {

        private String baseUrl;
        private int connectTimeout;
        private int readTimeout;
        private boolean bRetry;
        private ArrayList<Interceptor> interceptors;
        private Converter.Factory converterFactory;
        private CallAdapter.Factory callAdapterFactory;

        public Build() {

        }

        /**
         * Each setter overwrites the earlier value and returns this for chaining.
         */
        public Build setConnectTimeout(int connectTimeout) {

            this.connectTimeout = connectTimeout;
            return this;
        }

        public Build setReadTimeout(int readTimeout) {

            this.readTimeout = readTimeout;
            return this;
        }

        public Build setRetry(boolean bRetry) {

            this.bRetry = bRetry;
            return this;
        }

        public Build setBaseUrl(String url) {

            this.baseUrl = url;
            return this;
        }

        public Build setInterceptors(ArrayList<Interceptor> interceptors) {

            this.interceptors = interceptors;
            return this;
        }

        public Build setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public Build setCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
            this.callAdapterFactory = callAdapterFactory;
            return this;
        }


        /**
         * Each call returns a fresh config built from the current values.
         */
        public RetrofitConfig build() {

            return new RetrofitConfig(this);
        }
    }
}
