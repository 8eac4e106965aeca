/*
 * Sets up the app's two Retrofit configurations at startup and offers a helper that downloads an
 * update package and opens the system installer. The API setup adds CommonParameterInterceptor to
 * calls. The download setup shares the same base URL, converter and RxJava adapter, without
 * interceptors. downloadApk uses the download setup and reports progress in kilobytes to a
 * progress dialog on the main thread. It then hands the finished file to the installer through a
 * FileProvider URI.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.fastjson.FastJsonConverterFactory;
import cn.solvelia.taifu.retrofits.retrofit.DownloadListener;
import cn.solvelia.taifu.retrofits.retrofit.RetrofitConfig;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.constants.UrlConstants;
import cn.solvelia.taifu.yunyibao.network.interceptors.CommonParameterInterceptor;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;

public class MyApplication extends Application {

    //选中的蓝牙设备名
    public static String mBluetoothDeviceName;
    //选中的蓝牙设备地址
    private String mAddress;

    @Override
    public void onCreate() {
        super.onCreate();
        //接口地址，可由系统属性yunyibao.host指定
        String host = System.getProperty("yunyibao.host", UrlConstants.HOST_URL_API);
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new CommonParameterInterceptor());
        RetrofitProxy.initNetRetrofit(new RetrofitConfig.Build()
                .setBaseUrl(host)
                .setInterceptors(interceptors)
                .setConverterFactory(FastJsonConverterFactory.create())
                .setCallAdapterFactory(RxJavaCallAdapterFactory.create()));
        //下载用单独的配置，拦截器在每次下载时替换
        RetrofitProxy.initDownLoadRetrofit(new RetrofitConfig.Build()
                .setBaseUrl(host)
                .setConverterFactory(FastJsonConverterFactory.create())
                .setCallAdapterFactory(RxJavaCallAdapterFactory.create()));
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    /**
     * 下载新版本安装包，显示进度，下载完成后打开安装界面
     */
    public static void downloadApk(final Context context, String url) {
        final MyProgressDialog dialog = new MyProgressDialog(context, "正在下载...");
        // Progress may arrive on whatever thread runs the download, so dialog updates are posted
        // to the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The same path is given to downloadFile and later to the installer, so both refer to one
        // file.
        final File apk = new File(dir, "yunyibao.apk");
        RetrofitProxy.getDownLoadRetrofit(new DownloadListener() {
            @Override
            public void onProgress(final long progress, final long total, boolean done) {
                // An unknown length (0 or less) skips the update.
                if (total > 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //以KB计，避免进度换算溢出
                            dialog.setTotalLen((int) Math.max(total / 1024, 1));
                            // Example: 5,000,000 bytes total and 2,500,000 done give 4882 and 2441
                            // KB. The floor of 1 keeps a file under 1 KB from giving a zero total.
                            dialog.setCurrentLen((int) (progress / 1024));
                        }
                    });
                }
            }
        }).downloadFile(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the dialog.
                dialog.dismiss();
            }

            @Override
            public void onNext(Boolean done) {
                dialog.dismiss();
                // getUriForFile needs a FileProvider registered under this authority, the package
                // name plus .fileprovider.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // NEW_TASK lets a non-activity context start the installer, and the read grant
                // lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        }, url, apk.getPath());
    }
}
