/*
 * Hosts three fragments in a pager and switches between them with three bottom tabs; each tab
 * click sets the pager page, the title text, the selected tab icon and whether the title bar
 * shows. A local broadcast with action "setToRecord" also switches to the record page; it is
 * registered in onStart and unregistered in onDestroy. The launch intent's "currentPage" extra
 * picks the first tab shown. A "luckbaby_info" bundle whose "messageBody" is non-null, arriving at
 * creation or through onNewIntent, is forwarded to RecordNetListActivity. On destroy,
 * RecordFragment's static data lists are cleared.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvelia.taifu.widget.viewpager.CustomViewPager;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bluetooth.BluetoothConnentFragment_l;
import cn.solvelia.taifu.yunyibao.ui.heart.fragment.HomeFragment;
import cn.solvelia.taifu.yunyibao.ui.heart.fragment.RecordFragment;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 首页的 View
 * 
 */

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener
		 , View.OnClickListener {
	private BluetoothConnentFragment_l mBaseBluetoothConnentFragment;
	private RecordFragment mRecordFragment;
	private HomeFragment mHomeFragment;
	private ImageView mRadioButtonMonitor, mRadioButtonRecord,
			mRadioButtonHome;
	private LinearLayout mJiance, mRecord, mHome;
	public static boolean isShowPushToast = false;
	int yunzhou;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private MyViewPagerAdapter myViewPagerAdapter;
	private CustomViewPager mViewPager;
	private View mIncludeTitle;
	private ImageView imgBack;
	private TextView mTitleNameBT;
	private TextView pushToastView;

	private Calendar currentCal;
	private SharedPreferences sp = null;
	private long exitTime = 0L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		// Built here rather than in onStart because onStart registers it and runs after onCreate.
		// Its body repeats the ll_record branch of onClick, so the two must be kept in step.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				mTitleNameBT.setText(getString(R.string.record));
				mViewPager.setCurrentItem(1);
				mRadioButtonRecord.setSelected(true);
				mRadioButtonMonitor.setSelected(false);
				mRadioButtonHome.setSelected(false);
				mIncludeTitle.setVisibility(View.VISIBLE);
			}
		};
		
		// Forwarding needs both the bundle and a non-null "messageBody"; a bundle without that key
		// is ignored, and the activity stays on its own tabs.
		boolean hasLuckbaby = false;
		if (getIntent().getBundleExtra("luckbaby_info") != null) {
			Bundle luckData = getIntent().getBundleExtra("luckbaby_info");
			String messageBody = luckData.getString("messageBody");
			if (messageBody != null) {
				hasLuckbaby = true;
			}
		}
		if (hasLuckbaby) {
			isShowPushToast = false;
			Bundle luckBundle = getIntent().getBundleExtra("luckbaby_info");
			Intent netListIntent = new Intent(MainActivity.this,
					RecordNetListActivity.class);
			netListIntent.putExtra("luckbaby_info", luckBundle);
			startActivity(netListIntent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs the same check as onCreate, but on the newly delivered intent, so a push that
		// reaches an existing instance also opens RecordNetListActivity.
		boolean hasLuckbaby = false;
		if (intent.getBundleExtra("luckbaby_info") != null) {
			Bundle luckData = intent.getBundleExtra("luckbaby_info");
			String messageBody = luckData.getString("messageBody");
			if (messageBody != null) {
				hasLuckbaby = true;
			}
		}
		if (hasLuckbaby) {
			isShowPushToast = false;
			Bundle luckBundle = intent.getBundleExtra("luckbaby_info");
			Intent netListIntent = new Intent(MainActivity.this,
					RecordNetListActivity.class);
			netListIntent.putExtra("luckbaby_info", luckBundle);
			startActivity(netListIntent);
		}
	}

	@SuppressLint("NewApi")
	private void showCommonDialog(String txt) {
		
	}

	private void initView() {
		mIncludeTitle = findViewById(R.id.include_title);
		mTitleNameBT = (TextView) findViewById(R.id.tv_text);
		imgBack = (ImageView) findViewById(R.id.img_backAdd);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mViewPager = (CustomViewPager) findViewById(R.id.pager);

		mRadioButtonMonitor = (ImageView) findViewById(R.id.radio_btn_monitor);
		mRadioButtonRecord = (ImageView) findViewById(R.id.radio_btn_record);
		mRadioButtonHome=(ImageView)findViewById(R.id.radio_btn_home);
		mJiance = (LinearLayout) findViewById(R.id.ll_jiance);
		mRecord = (LinearLayout) findViewById(R.id.ll_record);
		mHome=(LinearLayout) findViewById(R.id.ll_home);
		mJiance.setOnClickListener(this);
		mRecord.setOnClickListener(this);
		mHome.setOnClickListener(this);

		// 中间弹出提示框
		
		pushToastView = (TextView) findViewById(R.id.push_toast_point);
		// Integer division truncates before multiplying: a width of 1080 px gives 1080 / 20 = 54,
		// then 54 * 11 = 594 px; a width of 1079 px gives 53 * 11 = 583 px.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) pushToastView
				.getLayoutParams();
		params.leftMargin = dm.widthPixels / 20 * 11;

		// The order of these adds fixes the page indices used by onClick and the receiver: 0 is
		// BluetoothConnentFragment_l, 1 is RecordFragment, 2 is HomeFragment.
		mBaseBluetoothConnentFragment = new BluetoothConnentFragment_l();
		fragments.add(mBaseBluetoothConnentFragment);
		mRecordFragment = new RecordFragment();
		fragments.add(mRecordFragment);
		mHomeFragment=new HomeFragment();
		fragments.add(mHomeFragment);
		
		// With three pages, a limit of 2 keeps every page within reach of the current one, so no
		// fragment's view is torn down on a tab switch.
		mViewPager.setOffscreenPageLimit(2);
		myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),
				fragments);
		mViewPager.setAdapter(myViewPagerAdapter);
		mViewPager.setPagingEnabled(false);

		// A missing extra reads as 0 and shows the monitor tab; any other value, for example 1 or
		// 2, shows the record tab. performClick goes through onClick, so the title and icons match
		// the page.
		int fromType = getIntent().getIntExtra("currentPage", 0);
		if (fromType == 0) {
			mJiance.performClick();
		} else {
			mRecord.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		// In each branch the page index matches its tab's icon. The home branch hides the title
		// bar and leaves the title text as it was.
		switch (v.getId()) {
		case R.id.ll_jiance:
			mTitleNameBT.setText(getString(R.string.heart_connection));
			mViewPager.setCurrentItem(0);
			mRadioButtonMonitor.setSelected(true);
			mRadioButtonRecord.setSelected(false);
			mRadioButtonHome.setSelected(false);
			mIncludeTitle.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_record:
			mTitleNameBT.setText(getString(R.string.record));
			mViewPager.setCurrentItem(1);
			mRadioButtonRecord.setSelected(true);
			mRadioButtonMonitor.setSelected(false);
			mRadioButtonHome.setSelected(false);
			mIncludeTitle.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_home:
			mViewPager.setCurrentItem(2);
			mRadioButtonRecord.setSelected(false);
			mRadioButtonMonitor.setSelected(false);
			mRadioButtonHome.setSelected(true);
			mIncludeTitle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Serves pages straight from the list it is given, which here is the activity's fragments
	 * list; getCount is that list's size.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	/**
	 * Moves the pager only; the title text, tab icons and title bar visibility are left unchanged.
	 */
	public void setCurrentPage(int currentId) {
		mViewPager.setCurrentItem(currentId);
	}

	/**
	 * Like setCurrentPage(0), it shows the monitor page without updating the tab icons or the
	 * title.
	 */
	public void reSet() {
		mViewPager.setCurrentItem(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and reports the key as handled; any other key goes to
		// the default handling and returns its result.
		boolean onKeyReturn = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			onKeyReturn = super.onKeyDown(keyCode, event);
		}
		return onKeyReturn;
	}


	@Override
	protected void onStart() {
		super.onStart();
		LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(receiver,
				new IntentFilter("setToRecord"));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed to the current time on every resume.
		currentCal = Calendar.getInstance();
	}

	public boolean isZh() {
		// True when the language code ends in "zh", so "zh" gives true and "en" gives false.
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These lists are static in RecordFragment, so clearing them here keeps their data from
		// outliving this activity.
		RecordFragment.mDataItems.clear();
		RecordFragment.mNetDataItemsCopy.clear();
		LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(receiver);
	}
	private BroadcastReceiver receiver;
}
