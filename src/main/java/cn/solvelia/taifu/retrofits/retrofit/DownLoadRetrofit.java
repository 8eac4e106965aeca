package cn.solvelia.taifu.retrofits.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 文件下载：在io线程写文件，写完后在主线程回调onNext(true)
 */
public class DownLoadRetrofit {

    private Retrofit mRetrofit;

    public DownLoadRetrofit(Retrofit retrofit) {
        mRetrofit = retrofit;
    }

    public Subscription downloadFile(Subscriber<Boolean> subscriber, String url, final String filePath) {
        return mRetrofit.create(DownloadApi.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody body) {
                        try {
                            writeFile(body.byteStream(), new File(filePath));
                        } catch (Exception e) {
                            throw Exceptions.propagate(e);
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void writeFile(InputStream in, File file) throws Exception {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
