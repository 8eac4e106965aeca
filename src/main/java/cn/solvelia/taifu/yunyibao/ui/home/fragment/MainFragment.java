/*
 * Builds the home tab: an ad banner, a marquee of headlines and a list of insurance plans split
 * into category tabs, which it fills from two presenters. The title presenter's result reaches
 * showTitles, which builds two matching tab rows; picking a tab runs doPost, and each page of
 * plans comes back through setViewData. Pages are cached per tab in lists, pageMap and the
 * adapter, all keyed by the tab index as a string. Scrolling fades in a title bar, swaps which tab
 * row is active and asks for the next page at the bottom.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.widget.banner.RecyclerViewBanner;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.widget.scrollview.ObservableScrollView;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.home.presenter.MainInsurancePresenter;
import cn.solvelia.taifu.yunyibao.feature.home.presenter.MainTitlePresenter;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.HealthModuleActivity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.ResarticleActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.HealthTestActivity;
import cn.solvelia.taifu.yunyibao.ui.home.adapter.HomeAdapter;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.MainTitlesEntity;
import cn.solvelia.taifu.yunyibao.ui.home.view.MainFragView;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessSecondActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.ui.product.activity.InsuranceActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.fragment.BaseFragment;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener,
		MainFragView, BaseListItemClickListener, ObservableScrollView.ScrollViewListener,
		HomeAdapter.OnHomeClick {


	@BindView(R.id.marquee_view) ViewFlipper mMarqueeView;//跑马灯
	@BindView(R.id.iv_jiance) ImageView mIvJiance;
	@BindView(R.id.iv_zixun) ImageView mIvZixun;
	@BindView(R.id.scrollView_title) HorizontalScrollView mScrollViewTitle;
	@BindView(R.id.scrollView) ObservableScrollView mScrollView;
	@BindView(R.id.line_title) LinearLayout mLineTitle;
	@BindView(R.id.view_home) View mViewHome;
	@BindView(R.id.reView_insurance) RecyclerView mReViewInsurance;
	@BindView(R.id.scrollView_head) HorizontalScrollView mScrollViewHead;
	@BindView(R.id.line_null) LinearLayout mLineNull;
	@BindView(R.id.viewBanner) RecyclerViewBanner mViewBanner;
	@BindView(R.id.tv_title) TextView mTvTitle;

	private View view;
	/**
	 * True blocks load-more on scroll; set after an error or empty result, after a page of fewer
	 * than 8 items, and right after a load-more request fires so repeated scroll events do not
	 * send it twice.
	 */
	private boolean isNotLoad;
	private MainInsurancePresenter presenter;
	private HomeAdapter recrclerviewAdapter;
	/**
	 * Plans loaded so far for each tab, keyed by tab index as a string; the adapter is given the
	 * list of the current tab.
	 */
	private HashMap<String, ArrayList<FinanceInsurePlaninfoversionEx>> lists;
	/**
	 * Buttons of the in-page tab row; entry i here and in headButtons stand for the same tab, so
	 * one index addresses both.
	 */
	private List<RadioButton> titleButtons;
	private List<RadioButton> headButtons;
	private LocalBroadcastManager broadcastManager;
	/**
	 * Next page number to request for each tab; 1 means the tab has no cached data yet, so doPost
	 * sends a request instead of reusing the list.
	 */
	private HashMap<String, Integer> pageMap;
	private MainTitlesEntity mainTitlesEntity;
	private boolean isAdapterSet;
	/**
	 * Next page for the current tab; doPost copies it from pageMap on each tab switch and
	 * setViewData stores it back.
	 */
	private int pageNum = 1;
	private int index = 0;
	/**
	 * Stays false until the first tab is picked, so the first selection does not reset the colour
	 * of a previous tab that does not exist.
	 */
	private boolean isChecked = false;
	/**
	 * Scroll offset at which the title bar is fully opaque and the pinned tab row appears.
	 */
	private float mIsShowTitleHeight;
	/**
	 * Set by onScrollChanged; true means the pinned head row is visible and its listener, not the
	 * title row's, handles tab changes.
	 */
	private boolean isHeadPost = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused when the view is rebuilt, so bound fields and cached tab
		// data survive.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_main, container, false);
		}
		return view;
	}

	@Override
	protected void requestData() {
		// Binding must come first because every later step uses the bound views; the collections
		// are created before the title request so showTitles has them to fill.
		ButterKnife.bind(this, view);
		registerReceiver();
		setLayoutHeight(mViewBanner,1282,498);
		// Banner height keeps the 1282 by 498 ratio: a width of 1282 gives 498. Adding the size85
		// dimension makes the pinned row appear once the banner and that strip have scrolled away.
		float targetHeight = mWith * 498 / 1282;
		mIsShowTitleHeight = getResources().getDimensionPixelSize(R.dimen.size85) + targetHeight;
		mIvJiance.setOnClickListener(this);
		mIvZixun.setOnClickListener(this);
		mScrollView.setScrollViewListener(this);

		mReViewInsurance.setHasFixedSize(true);
		mReViewInsurance.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mReViewInsurance.setLayoutManager(layoutManager);
		lists = new HashMap<>();
		titleButtons = new ArrayList<>();
		headButtons = new ArrayList<>();
		pageMap = new HashMap<>();
		MainTitlePresenter titlePresenter = new MainTitlePresenter(this);
		titlePresenter.queryProTitle();
		showDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_jiance:
				// An empty stored id is treated as logged out: a dialog offers login and only the
				// positive button leaves this page.
				if (StringUtils.isEmpty(ShareManager.getId(getActivity()))) {
					MyDialog.Builder builder = new MyDialog.Builder(getActivity(), getString(R.string.text_login),true);
					builder.setPositiveButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							stopLunbo();
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							intent.putExtra("nextActivity", 11);
							startActivity(intent);
							dialog.dismiss();
						}
					}).setNegativeButton(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
				} else {
					stopLunbo();
					Intent intent = new Intent(getActivity(), HealthTestActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.iv_zixun:
				stopLunbo();
				Intent intent = new Intent(getActivity(), HealthModuleActivity.class);
				startActivity(intent);
				break;

		}
	}

	@Override
	public void showLoadingView() {
	}

	@Override
	public void showContentView() {
	}

	@Override
	public void showErrView() {
		// An error stops further load-more attempts until the next tab switch clears the flag.
		isNotLoad = true;
	}

	@Override
	public void showEmptyView() {
		isNotLoad = true;
	}

	@Override
	public void setViewData(HomeEntity homeBean) {

		// Only the first page decides between the empty placeholder and the list; later pages just
		// append.
		if (pageNum == 1) {
			if (homeBean.planInfoVersion.size() == 0) {
				mLineNull.setVisibility(View.VISIBLE);
				mReViewInsurance.setVisibility(View.GONE);
			} else {
				mLineNull.setVisibility(View.GONE);
				mReViewInsurance.setVisibility(View.VISIBLE);
			}
		}
		// The list for this tab was created by doPost before its first request, so addAll has a
		// target.
		lists.get(String.valueOf(index)).addAll(homeBean.planInfoVersion);//添加数据
		// 判断加载数据是否完成
		if (homeBean.planInfoVersion.size() < 8) isNotLoad = true;//如果小于一定则禁止加载
		else isNotLoad = false;

		// One adapter serves every tab; after the first page it is only pointed at the current
		// tab's list.
		if (!isAdapterSet) {
			recrclerviewAdapter = new HomeAdapter(getActivity(), lists.get(String.valueOf(index)));
			mReViewInsurance.setAdapter(recrclerviewAdapter);
			recrclerviewAdapter.setClickListener(this);
			recrclerviewAdapter.setOnHomeClick(this);
			isAdapterSet = true;

		} else {
			recrclerviewAdapter.notifyReplace(lists.get(String.valueOf(index)));
		}
		// Example: after the first page of tab 2, pageMap holds 2 for key "2", so going back to
		// tab 2 shows the cache and the next load-more asks for page 2.
		pageNum++;
		pageMap.put(String.valueOf(index), pageNum);
	}

	@Override
	public void showTitles(final MainTitlesEntity entity) {
		mainTitlesEntity = entity;
		// 设置banner
		mViewBanner.isShowIndicatorPoint(true);
		mViewBanner.setRvBannerDatas(entity.advertise);//设置banner数据
		mViewBanner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
			@Override
			public void switchBanner(int position, ImageView bannerView) {
				Glide.with(bannerView.getContext())
						.load("http://app.example" + entity.advertise.get(position % entity.advertise.size()).imgurl)
						.placeholder(R.drawable.zhanwei_da)
						.error(R.drawable.zhanwei_da)
						.fitCenter()
						.into(bannerView);
			}
		});
		// 设置跑马灯
		praeTodayNews(entity.headinglist);
		setTitles(entity.listInfo, mScrollViewTitle, true);
	}

	/**
	 * Fewer than 4 tabs share the full width, for example 3 tabs on 1080 pixels get 360 each; 4 or
	 * more get a quarter each and the row scrolls sideways.
	 */
	private void setTitles(List<FinanceInsurePlanlistinfo> listInfo, HorizontalScrollView view, boolean isPost) {
		int width;
		if (listInfo.size() < 4) {
			width = mWith / listInfo.size();
		} else {
			width = mWith / 4;
		}
		RadioGroup titleLayout = new RadioGroup(getActivity());
		ViewGroup.LayoutParams viewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleLayout.setLayoutParams(viewLayoutParams);
		titleLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < listInfo.size(); i++) {
			// Building the row resets every tab to page 1, so each tab is fetched on its first
			// selection.
			pageMap.put(String.valueOf(i), 1);

			final FinanceInsurePlanlistinfo entity = listInfo.get(i);
			RadioButton textView = new RadioButton(getActivity());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
					ViewGroup.LayoutParams.MATCH_PARENT);
			textView.setLayoutParams(layoutParams);
			textView.setText(entity.title);
			textView.setTextSize(13);
			textView.setMaxLines(2);
			textView.setTag(i);
			textView.setButtonDrawable(android.R.color.transparent);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.text_black_light_dark));
			textView.setBackgroundResource(R.drawable.main_title_bg_line);
			titleButtons.add(textView);
			titleLayout.addView(textView);
		}
		final int tabWidth = width;
		// Acts only while the in-page row is the active one; the pinned row's listener handles the
		// other case, so each tab change runs doPost once.
		titleLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//得到被选中的radiobutton的id
				int RadiobuttonId = group.getCheckedRadioButtonId();
				//根据id找到相应的radiobutton
				final RadioButton bt = (RadioButton) group.findViewById(RadiobuttonId);
				bt.setTextColor(getResources().getColor(R.color.title_back));
				if (!isHeadPost) {
					if (isChecked) {
						// Resets the old tab's colour in both rows before index moves to the new
						// tab.
						titleButtons.get(index).setTextColor(getResources().getColor(R.color.text_black));
						headButtons.get(index).setTextColor(getResources().getColor(R.color.text_black));
					}
					index = group.indexOfChild(bt);
					// Scrolls both rows so the chosen tab sits one tab width from the left edge,
					// keeping its left neighbour in view.
					mScrollViewTitle.smoothScrollTo(bt.getLeft() - tabWidth, 0);
					mScrollViewHead.smoothScrollTo(bt.getLeft() - tabWidth, 0);
					isChecked = true;
					// headButtons is still empty during the first selection below, because
					// setHeads runs afterwards and checks its own first button.
					if (headButtons.size() > 0) {
						headButtons.get(index).setChecked(true);
					}
					doPost();
				}
			}
		});

		((RadioButton) titleLayout.getChildAt(0)).setChecked(true);
		view.addView(titleLayout);
		// The pinned row is built from the same listInfo that showTitles passed in, so both rows
		// have the same tabs in the same order.
		setHeads(mainTitlesEntity.listInfo, mScrollViewHead);

	}

	/**
	 * Builds the copy of the tab row that is shown pinned at the top once the page is scrolled
	 * past the threshold; sizing and styling match setTitles.
	 */
	private void setHeads(List<FinanceInsurePlanlistinfo> listInfo, HorizontalScrollView view) {
		int width;
		if (listInfo.size() < 4) {
			width = mWith / listInfo.size();
		} else {
			width = mWith / 4;
		}
		RadioGroup linearLayout = new RadioGroup(getActivity());
		ViewGroup.LayoutParams viewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(viewLayoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < listInfo.size(); i++) {
			final FinanceInsurePlanlistinfo entity = listInfo.get(i);
			RadioButton radioButton = new RadioButton(getActivity());
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width,
					ViewGroup.LayoutParams.MATCH_PARENT);
			radioButton.setLayoutParams(layoutParams);
			radioButton.setText(entity.title);
			radioButton.setTextSize(13);
			radioButton.setMaxLines(2);
			radioButton.setTag(i);
			radioButton.setButtonDrawable(android.R.color.transparent);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setTextColor(getResources().getColor(R.color.text_black_light_dark));
			radioButton.setBackgroundResource(R.drawable.main_title_bg_line);
			headButtons.add(radioButton);
			linearLayout.addView(radioButton);
		}
		final int tabWidth = width;
		linearLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//得到被选中的radiobutton的id
				int RadiobuttonId = group.getCheckedRadioButtonId();
				//根据id找到相应的radiobutton
				final RadioButton bt = (RadioButton) group.findViewById(RadiobuttonId);
				bt.setTextColor(getResources().getColor(R.color.title_back));
				// Acts only when the pinned row is visible, mirroring the check in the title row's
				// listener.
				if (isHeadPost) {
					if (isChecked) {
						titleButtons.get(index).setTextColor(getResources().getColor(R.color.text_black));
						headButtons.get(index).setTextColor(getResources().getColor(R.color.text_black));
					}
					index = group.indexOfChild(bt);
					mScrollViewTitle.smoothScrollTo(bt.getLeft() - tabWidth, 0);
					mScrollViewHead.smoothScrollTo(bt.getLeft() - tabWidth, 0);
					// Checking the matching in-page tab fires its listener, which ignores it
					// because isHeadPost is true, so only this handler calls doPost.
					titleButtons.get(index).setChecked(true);
					doPost();
				}
			}
		});
		// Normally runs while isHeadPost is false, so this only colours the first tab without a
		// second request.
		headButtons.get(0).setChecked(true);
		view.addView(linearLayout);
	}

	@Override
	public void onListItemClick(Object item) {
		stopLunbo();
		Intent intent = new Intent(getActivity(), InsuranceActivity.class);
		// item is the clicked position as an Integer within the current tab's list; the tab's
		// category and the plan are both passed on.
		intent.putExtra("details", mainTitlesEntity.listInfo.get(index));
		intent.putExtra("itemdetails", lists.get(String.valueOf(index)).get(((Integer)item).intValue()));
		startActivity(intent);
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

		// At the top the title bar is transparent; between the top and the threshold its alpha is
		// y divided by the threshold, so half-way gives 0.5; past it the pinned row takes over.
		if (y <= 0) {
			mLineTitle.setAlpha(0);
			mScrollViewHead.setVisibility(View.GONE);
			isHeadPost = false;
		} else if (y > 0 && y <= mIsShowTitleHeight) {

			float scale = (float) y / mIsShowTitleHeight;
			mLineTitle.setAlpha(scale);
			mScrollViewHead.setVisibility(View.GONE);
			isHeadPost = false;
		} else {
			mLineTitle.setAlpha(1);
			mScrollViewHead.setVisibility(View.VISIBLE);
			isHeadPost = true;
		}
		// The view_home view shows and hides together with the pinned row.
		mViewHome.setVisibility(mScrollViewHead.getVisibility());
		// 滚动到底部加载更多
		if (!isNotLoad) {
			// True only when the scroll position reaches exactly the end of the content.
			if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop()
					- scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
				onLoad();
				isNotLoad = true;
			}
		}
	}

	private void doPost() {
		// A page still on its way belongs to the tab being left. It is dropped, so it lands in no
		// other tab, and that tab's counter stays where it was.
		if (presenter != null) presenter.onDestroy();
		// A new tab starts with load-more allowed; setViewData closes it again after a short page.
		isNotLoad = false;
		String key = String.valueOf(index);
		LogUtils.i(pageMap.toString());
		pageNum = pageMap.get(key);
		//判断是第一次加载页面还是加载更多页面
		if (pageNum == 1) {
			// A fresh list is stored before the request so setViewData has somewhere to append the
			// first page.
			lists.put(key, new ArrayList<>());
			presenter = new MainInsurancePresenter(this);
			presenter.getPro("APP",mainTitlesEntity.listInfo.get(index).id, String.valueOf(pageNum));
			showDialog();
		} else {
			// A tab already loaded is shown from memory with no request; its empty or filled state
			// is decided from the cached list.
			LogUtils.i("11....." + lists.get(key).size());
			if (lists.get(key).size() == 0) {
				mLineNull.setVisibility(View.VISIBLE);
				mReViewInsurance.setVisibility(View.GONE);
			} else {
				mLineNull.setVisibility(View.GONE);
				mReViewInsurance.setVisibility(View.VISIBLE);
				recrclerviewAdapter.notifyReplace(lists.get(key));
			}

		}
	}

	/**
	 * Requests the page held in pageNum for the current tab; the reply reaches setViewData, which
	 * appends it and moves the counter on.
	 */
	private void onLoad() {
		presenter = new MainInsurancePresenter(this);
		presenter.getPro("APP",mainTitlesEntity.listInfo.get(index).id, String.valueOf(pageNum));
	}

	// 每个页面立即投保点击事件
	@Override
	public void onHomeClick(final int position) {
		if (StringUtils.isEmpty(ShareManager.getId(getActivity()))) {
			MyDialog.Builder builder = new MyDialog.Builder(getActivity(), getString(R.string.text_login),true);
			builder.setPositiveButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					stopLunbo();
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("nextActivity", UtilConstants.TO_INSURANCE_FIRST);
					startActivity(intent);
					dialog.dismiss();
				}
			}).setNegativeButton(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		} else {
			stopLunbo();
			Intent intent = new Intent(getActivity(), InsureProcessSecondActivity.class);
			intent.putExtra("details", mainTitlesEntity.listInfo.get(index));
			intent.putExtra("itemdetails", lists.get(String.valueOf(index)).get(position));
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Banner and marquee run only while the fragment is visible; onStop and every screen
		// launch stop them.
		startLunbo();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopLunbo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/*首页广告，跑马灯，开始滚动*/
	private void startLunbo() {
		if(mViewBanner != null){
			mViewBanner.setPlaying(true);
		}
		// The marquee flips only with more than one headline, the same rule praeTodayNews uses
		// when it first fills the marquee.
		if(mainTitlesEntity != null && mainTitlesEntity.headinglist != null && mainTitlesEntity.headinglist.size() > 1){
			if(mMarqueeView != null && !mMarqueeView.isFlipping()){//如果存在，且不在滚动，否则什么都不做
				mMarqueeView.startFlipping();
				mViewBanner.setPlaying(true);
			}
		}

	}

	/*首页广告，跑马灯，停止滚动*/
	private void stopLunbo() {
		if(mViewBanner != null){
			mViewBanner.setPlaying(false);
		}
		if(mMarqueeView != null && mMarqueeView.isFlipping()){//如果存在，且正在滚动，否则什么都不做
			mMarqueeView.stopFlipping();
		}
	}

	/*注册广播*/
	private void registerReceiver() {
		// Registered in requestData and removed in onDestroyView, so other screens can start or
		// stop the banner and marquee while this view exists.
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("MainFragment");
		broadcastManager.registerReceiver(mMainReceiver, intentFilter);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		broadcastManager.unregisterReceiver(mMainReceiver);
	}

	/**
	 * Action "MainFragment" with a "lunbo" extra of true starts the banner and marquee; a false or
	 * missing extra stops them.
	 */
	private BroadcastReceiver mMainReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("lunbo", false)) {
				startLunbo();
			} else {
				stopLunbo();
			}
		}
	};

	/**
	 * Adds one marquee item per headline, each showing its label and title; tapping the title
	 * opens the article by its id with head set to true.
	 */
	private void praeTodayNews(final List<MainTitlesEntity.HeadInfo> headinglist) {
		for (int i=0;i<headinglist.size();i++) {
			final MainTitlesEntity.HeadInfo headInfo = headinglist.get(i);
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.viewflipper_item, null, false);
			TextView tv_lable = (TextView) view.findViewById(R.id.tv_lable);
			TextView mHeadLines  = (TextView) view.findViewById(R.id.tv_headlines);
			tv_lable.setText(headInfo.label);
			mHeadLines.setText(headInfo.title);
			mHeadLines.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stopLunbo();
					Intent intent = new Intent(getActivity(), ResarticleActivity.class);
					intent.putExtra("head", true);
					intent.putExtra("id", headInfo.id);
					startActivity(intent);
				}
			});
			mMarqueeView.addView(view);
		}
		if(headinglist.size() > 1){//当跑马灯为一条时，不滚动
			mMarqueeView.startFlipping();
		}
	}
}
