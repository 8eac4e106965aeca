/*
 * Retrofit service that fetches a file from a full caller-given URL as a streamed body, not
 * buffered in memory.
 */
package cn.solvelia.taifu.retrofits.retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 下载API
 */
public interface DownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
