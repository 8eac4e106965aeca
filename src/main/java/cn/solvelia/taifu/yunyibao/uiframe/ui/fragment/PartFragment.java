/*
 * Fragment base much like the main base fragment: it measures the screen in onCreate, turns
 * fractions of width and height into margins, shows toasts and a loading dialog, and calls
 * requestData after the activity is created. It differs in window handling. onCreate sets
 * FLAG_LAYOUT_IN_SCREEN and FLAG_LAYOUT_NO_LIMITS on the host activity's window, so the whole
 * activity may lay out under the system bars, not just this fragment.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.solvelia.taifu.util.view.ViewUtils;
import cn.solvelia.taifu.widget.dialog.LoadingDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.ui.presenter.BasePresenter;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

/**
 * 页面片段fragment
 */
public abstract class PartFragment extends Fragment implements BaseContentView {
	protected LoadingDialog mLoadingDlg;

	public int mWith;
	public int mHeight;
	public int mStatusBarHeight;
	private String title;
	private int iconId;

	public PartFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// These flags go on the activity's window and are never cleared here, so they stay in
		// force for the rest of that activity after this fragment is gone.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWith = dm.widthPixels;
		mHeight = dm.heightPixels;
		// getStatusBarHeight gives 0 when the platform dimen is missing.
		mStatusBarHeight = getStatusBarHeight();
	}

    public void setStatusBar() {
        // Sets the same two flags as onCreate, on API 19 and up, and adds no tinted bar view.
        if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so the subclass's requestData can reach its views.
		requestData();
	}

	protected abstract void requestData();

	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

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
		// Does nothing when the activity is gone or finishing, or when a dialog is already
		// showing.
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
			// Dropping the reference makes the next showDialog create a new dialog.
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


	public void setViewMarginTopWithoutStatus(View view, float percent) {
		// Example: a height of 2000 and a percent of 0.2 give 400; less a 60 pixel status bar, the
		// top margin is 340.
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
		ViewUtils.setLayoutHeight(view, wRatio, hRatio, mWith);
	}


	public float getPercentHeight(float percent) {
		return mHeight * percent;
	}


	public float getPercentWith(float percent) {
		// Example: a width of 1080 times 0.5 is 540.0, which the margin setters cast to int.
		return mWith * percent;
	}

	/**
	 *  判断presenter是否需要创建
	 * @param presenter presenter
	 * @return boolean
	 */
	public boolean needCreatePresenter(BasePresenter presenter) {
		boolean needCreate = true;
		// A null or unbound presenter means a new one must be created.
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
		// cancelRequest is called only for a presenter that exists and is not unbound.
		if (null != presenter && !presenter.isUnbind()) {
			presenter.cancelRequest();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	/**
	 * Empty hook for subclasses.
	 */
	protected void clearNotification(int orderType, long orderId, int... type) {

	}


	public String getTabTitle() {
		return title;
	}

	public void setTabTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns 0 until setTabIconId is called.
	 */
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
