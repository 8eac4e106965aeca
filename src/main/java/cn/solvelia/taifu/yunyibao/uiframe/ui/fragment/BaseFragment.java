/*
 * Base fragment that measures the screen once in onCreate and then offers helpers that turn
 * fractions of that width or height into view margins and sizes. It implements the content view's
 * toast and loading-dialog calls, and each one checks first for a missing or finishing activity.
 * It calls the abstract requestData once the activity is created. The presenter helpers check
 * isUnbind before creating or cancelling, and a tab title and icon are kept for whatever hosts the
 * fragment.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.solvelia.taifu.util.view.ViewUtils;
import cn.solvelia.taifu.widget.dialog.LoadingDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.ui.presenter.BasePresenter;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public abstract class BaseFragment extends Fragment implements BaseContentView {
    protected LoadingDialog mLoadingDlg;

    public int mWith;
    public int mHeight;
    public int mStatusBarHeight;
    private String title;
    private int iconId;

    public BaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() is non-null here because onCreate runs after attach. These sizes are set
        // only in this method and are not refreshed later.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWith = dm.widthPixels;
        mHeight = dm.heightPixels;
        mStatusBarHeight = getStatusBarHeight();

    }

    public void setStatusBar() {
        // Below API 19 this does nothing. From API 19 up, it makes the status bar translucent and
        // lays a view tinted notification_back at the top of the decor view, mStatusBarHeight
        // pixels tall. onCreate must have set mStatusBarHeight first, or the view has zero height.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getActivity().getWindow();
// 将Fragment（StatusBarView）内容嵌入到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View statusBarView = new View(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mStatusBarHeight);
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundResource(R.color.notification_back);
            decor.addView(statusBarView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so requestData can use the fragment's views.
        requestData();
    }

    protected abstract void requestData();

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name. getIdentifier returns 0 when the dimen is absent,
        // so the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Does nothing here; a subclass may override it.
     */
    public void setEmptyViewClick(View.OnClickListener onClickListener, int viewId) {
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showDialog() {
        // A new dialog is built only when none is showing, so repeated calls while one is up do
        // nothing.
        if (getActivity() != null && !getActivity().isFinishing() && (mLoadingDlg == null || !mLoadingDlg.isShowing())) {
            mLoadingDlg = new LoadingDialog(getActivity(), R.style.customProgressDialog);
            mLoadingDlg.setCanceledOnTouchOutside(false);
            mLoadingDlg.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() != null&& mLoadingDlg != null && mLoadingDlg.isShowing()) {
            mLoadingDlg.dismiss();
            // Clearing the field lets the next showDialog build a fresh dialog.
            mLoadingDlg = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取 以百分比距离顶部的高度
     * @param view view
     * @param percent 距离
     */
    public void setViewMarginTop(View view, float percent) {
        ViewUtils.setViewMarginsTop(view, (int) getPercentHeight(percent));
    }

    public void setStatucBarMarginTop(View view, int pixel) {
        ViewUtils.setViewMarginsTop(view,  pixel);
    }

    public void setViewMarginTopWithoutStatus(View view, float percent) {
        // Example: a height of 1920 and a percent of 0.1 give 192; minus a 72 pixel status bar,
        // the top margin is 120. The float is truncated before the subtraction.
        ViewUtils.setViewMarginsTop(view, (int) getPercentHeight(percent) - mStatusBarHeight);
    }


    /**
     * 设置左边距离
     * @param view view
     * @param percent 距离
     */
    public void setViewMarginLeft(View view, float percent) {
        ViewUtils.setViewMarginsLeft(view, (int) getPercentWith(percent));
    }


    /**
     * 设置 右边距离
     * @param view view
     * @param percent 距离
     */
    public void setViewMarginRight(View view, float percent) {
        ViewUtils.setViewMarginsRight(view, (int) getPercentWith(percent));
    }


    /**
     * 根据比例设置底部 距离
     * @param view view
     * @param percent 距离
     */
    public void setViewMarginBottom(View view, float percent) {
        ViewUtils.setViewMarginsBottom(view, (int) getPercentHeight(percent));
    }


    /**
     * 根据比例 设置高度
     * @param view view
     * @param wRatio 比例
     */
    public void setLayoutHeight(View view, int wRatio, int hRatio) {
        // Passes both ratios together with the screen width measured in onCreate.
        ViewUtils.setLayoutHeight(view, wRatio, hRatio, mWith);
    }


    public float getPercentHeight(float percent) {
        // Example: 1920 pixels times 0.25 gives 480.0. Callers cast to int, which drops any
        // fraction.
        return mHeight * percent;
    }


    public float getPercentWith(float percent) {
        return mWith * percent;
    }

    /**
     *  判断presenter是否需要创建
     * @param presenter presenter
     * @return boolean
     */
    public boolean needCreatePresenter(BasePresenter presenter) {
        boolean needCreate = true;
        // Returns true when there is no presenter or it reports itself unbound, so a live
        // presenter is reused.
        if (null != presenter &&!presenter.isUnbind()) {
            needCreate = false;
        }
        return needCreate;
    }

    /**
     * 解绑 Presenter
     * @param presenter presenter
     */
    protected void unBindPresenter(BasePresenter presenter) {
        // Only a non-null presenter that is not yet unbound gets cancelRequest.
        if (null != presenter && !presenter.isUnbind()) {
            presenter.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Empty hook, left for subclasses to override.
     */
    protected void clearNotification(int orderType, long orderId, int... type) {
    }

    /**
     * Empty hook, left for subclasses to override.
     */
    public void handleBroadcastReceiver(Intent intent) {

    }

    /**
     * Title and icon are plain holders for tab display; iconId is 0 until set.
     */
    public String getTabTitle() {
        return title;
    }

    public void setTabTitle(String title) {
        this.title = title;
    }

    public int getTabIconId() {
        return iconId;
    }

    public void setTabIconId(int iconId) {
        this.iconId = iconId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
