/*
 * Base activity that, on creation, records the screen size and status-bar height, reads the stored
 * account id and paints a coloured strip behind a translucent status bar. It registers with the
 * activity manager on each resume and unregisters on destroy. The sizing helpers scale those
 * stored pixel sizes by fractions. It also shows and hides a single loading dialog and replaces
 * fragments. Its image getter loads HTML pictures from external storage, downloads missing ones in
 * the background and then re-parses the HTML.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.util.view.ViewUtils;
import cn.solvelia.taifu.widget.dialog.LoadingDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.presenter.BasePresenter;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseDialogView;

import com.yinglan.keyboard.HideUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity的基类
 */
public class BaseActivity extends FragmentActivity implements BaseDialogView
{
    private String accountUserName;
    private String accountMobile;
    public String accountId;
    public LoadingDialog mLoadingDlg;//加载框
    public GlobalBroadcastReceiver mReceiver;
    /**
     * Pixel sizes of the default display, set once in onCreate; they stay 0 until then.
     */
    private int mWidth;
    private int mHeight;
    /**
     * 0 when the platform dimension lookup fails.
     */
    public int mStatusBarHeight;
    /**
     * Not assigned here; onPostExecute passes whatever getter is stored in this field when it
     * re-parses HTML.
     */
    protected NetworkImageGetter mImageGetter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化所有EditText
        HideUtil.init(this);
        //获取屏幕宽和高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // This must run before setStatusBar, which sizes its view with this height.
        mStatusBarHeight = getStatusBarHeight();
        accountId = ShareManager.getId(this);
        setStatusBar();
    }
    public void setStatusBar(){
        // Below API 19 nothing is added. Each call adds one more strip view to the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
            View statusBarView = new View(window.getContext());
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundResource(R.color.notification_back);
            decorViewGroup.addView(statusBarView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first one.
        YunbaoyiActivityManager.addFragmentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public boolean needCreatePresenter(BasePresenter presenter){
        // True when there is no presenter or it was unbound. False only for a non-null presenter
        // that is still bound.
        boolean result = true;
        if (presenter != null && !presenter.isUnbind())
        {
            result = false;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YunbaoyiActivityManager.removeFragmentActivity(this);
    }

    public void replaceFragment(int frameLayoutID,Fragment fragment,String fragmentTag){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A fragment that is not yet added replaces the container's content and goes on the back
        // stack. An added one is only shown, without a back-stack entry. Committing with state
        // loss avoids an exception after the state is saved, but the change can be lost on
        // restore.
        if(!fragment.isAdded()){
            transaction.replace(frameLayoutID, fragment, fragmentTag);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }else{
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 获取子控件
     * @param id
     * @param view
     * @param <T>
     * @return
     */
    protected <T extends View> T getCustomView(int id, View view)
    {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    /**
     * 获取accountUserName
     */
    public String getUserName() {
        // Read again from ShareManager on every call. The field only keeps the last value read.
        accountUserName= ShareManager.getUserName(this);
        return accountUserName;
    }

    public String getUserMobile()
    {
        accountMobile= ShareManager.getUserMobile(this);
        return accountMobile;
    }

    /**
     * 获取屏幕宽
     * @return
     */
    public float getWidth(){
        return mWidth;
    }

    /**
     * 获取屏幕高
     * @return
     */
    public float getHeight(){
        return mHeight;
    }

    /**
     * 获取百分比高
     * @param percent 百分比
     * @return
     */
    public float getPercentHeight(float percent){
        // The percent is a fraction: 0.5 on a 1920-pixel height gives 960.
        return mHeight * percent;
    }

    /**
     * 获取百分比宽
     * @param percent 百分比
     * @return
     */
    public float getPercentWith(float percent){
        return  mWidth * percent;
    }

    /**
     * 设置View距顶或底高度
     * @param view 需设置的View
     * @param pixel 像素值
     */
    public void setViewMarginTopPixels(View view, int pixel) {
        ViewUtils.setViewMarginsTop(view,pixel);
    }
    /**
     * 设置View距顶或底高度(不包含手机状态栏)
     * @param view 需设置的View
     * @param pixel 像素值
     */
    public void setViewMarginTopWithoutStatus(View view, int pixel) {
        // With pixel 200 and a 72-pixel status bar the margin is 128. It goes negative when pixel
        // is smaller than the bar.
        ViewUtils.setViewMarginsTop(view,pixel - mStatusBarHeight);
    }

   /**
     * 设置View距顶或底高度
     * @param view 需设置的View
     * @param percent 百分比
     */
    public void setViewMarginTop(View view, float percent) {
        ViewUtils.setViewMarginsTop(view,(int)getPercentHeight(percent));
    }

    /**
     * 设置View距顶或底高度(不包含手机状态栏)
     * @param view 需设置的View
     * @param percent 百分比
     */
    public void setViewMarginTopWithoutStatus(View view, float percent) {
        // Truncation happens before subtracting. 0.1 of 1920 is 192, minus 72 gives 120.
        ViewUtils.setViewMarginsTop(view,(int)getPercentHeight(percent)-mStatusBarHeight);
    }
    /**
     * 设置View控件宽
     * @param view
     * @param percent 百分比
     */
    public void setViewWidth(View view, float percent) {
        // The view must already have layout params, because getLayoutParams returns null
        // otherwise.
        ViewGroup.LayoutParams layoutParams= view.getLayoutParams();
        layoutParams.width = (int)getPercentWith(percent);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置View高度
     * @param view
     * @param wRatio
     * @param hRatio
     */
    public void setLayoutHeight(View view,int wRatio,int hRatio)
    {
        // The screen width is passed as the reference size for the ratio.
        ViewUtils.setLayoutHeight(view,wRatio,hRatio,mWidth);
    }

    /**
     * 设置View长度
     * @param view
     * @param wRatio
     * @param hRatio
     */
    public void setLayoutWidth(View view,int wRatio,int hRatio)
    {
        // The screen height is passed as the reference size for the ratio.
        ViewUtils.setLayoutWidht(view,wRatio,hRatio,mHeight);
    }

    /**
     * 获取手机状态栏高
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. An id of 0 means it was not found, and the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getRealScreenHeight()
    {
        int height = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is called through reflection. Any failure prints the trace and
            // returns 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialog() {
        // Skipped while finishing or while a dialog is already visible. Otherwise a new dialog is
        // created each time, and it ignores touches outside it.
        if (!isFinishing() && (mLoadingDlg == null || !mLoadingDlg.isShowing())) {
            {
                mLoadingDlg = new LoadingDialog(BaseActivity.this,R.style.customProgressDialog );
                mLoadingDlg.setCanceledOnTouchOutside(false);
                mLoadingDlg.show();
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
            {
                mLoadingDlg.dismiss();
                // Clearing the reference makes the next showDialog build a fresh dialog.
                mLoadingDlg = null;
            }
        }
    }

    protected void progressDlgBackKeyClick() {
    }

    /**
     * html文本框设置图片内容获取器
     */
    public final class NetworkImageGetter implements Html.ImageGetter {

        private String content;
        private TextView myView;

        public  NetworkImageGetter(TextView myView, String content){
            this.myView =myView;
            this.content=content;
        }
        @Override
        public Drawable getDrawable(String source) {
            String url=source.substring(1,source.length()-1);
            Drawable drawable=null;
            File file= new File(Environment.getExternalStorageDirectory(), url.replaceAll("/",""));
            // Sources not starting with "http" always yield null.
            if(url.startsWith("http"))
            {
                if(file.exists()){
                    drawable=Drawable.createFromPath(file.getAbsolutePath()); //单位是px
                    // Bounds must be set or Html draws the image at zero size. The intrinsic size
                    // is in pixels. A file that does not decode gives no drawable.
                    if (drawable != null)
                        drawable.setBounds(0, 0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                else{
                    // On a cache miss this pass returns null and a download starts. A URL that
                    // appears twice in the content starts two downloads.
                    AsyncLoadNetworkPic asyncLoadNetworkPic=new AsyncLoadNetworkPic();
                    asyncLoadNetworkPic.execute(url);
                }
            }
            return drawable;
        }

        /**
         * doInBackground runs off the UI thread and onPostExecute runs on it, so the TextView is
         * touched only there.
         */
        private final class AsyncLoadNetworkPic extends AsyncTask<String, Integer, Boolean> {

            @Override
            protected Boolean doInBackground(String... params) {
                return loadNetPic(params);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // Parses the content again with the activity's mImageGetter once the picture was
                // saved. On this pass the downloaded file is found on disk.
                if (result)
                    myView.setText(Html.fromHtml(content,mImageGetter,null));
            }

            private boolean loadNetPic(String... params) {
                InputStream in = null;
                FileOutputStream out=null;
                boolean saved = false;
                // Only the first parameter is used.
                String path=params[0];
                File file= new File(Environment.getExternalStorageDirectory(), path.replaceAll("/",""));
                try {
                    URL url = new URL(path);
                    HttpURLConnection connUrl = (HttpURLConnection) url.openConnection();
                    connUrl.setConnectTimeout(5000);
                    connUrl.setRequestMethod("GET");
                    // Only a 200 response writes the file. Any other code returns false and writes
                    // nothing.
                    if (connUrl.getResponseCode() == 200) {
                        in = connUrl.getInputStream();
                        out=new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        while((len = in.read(buffer))!=-1)
                        {
                            out.write(buffer,0,len);
                        }
                        // Set only after the whole stream has been copied. An exception during the
                        // copy returns false.
                        saved = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still closes the other.
                    try {
                        if(in!=null)
                            in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        if(out!=null)
                            out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return saved;
            }
        }
    }

    private void initBroadcastReceiver() {
        mReceiver = new GlobalBroadcastReceiver();
    }

    public class GlobalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }
}
