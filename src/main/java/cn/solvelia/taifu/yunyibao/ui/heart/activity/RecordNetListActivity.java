/*
 * Shows the user's uploaded consultation records page by page with pull-to-refresh and load-more,
 * and opens a record for playback or reply. Each request goes through doPost, which builds a
 * RecordNetListPresenter and asks for page pageNum for the user id stored by ShareManager; results
 * arrive through the RecordNetListView callbacks showContentDataView and showNullDataView. pageNum
 * is the shared paging cursor: refresh resets it to 1, each successful page increments it, and a
 * page shorter than 8 items turns off bottom loading. Tapping a row plays a locally stored copy
 * when one exists and otherwise opens the network view, while the row's view click opens the reply
 * screen.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.widget.refreshview.PullRefreshListener;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.RecordNetListPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.adapter.NetRecordAdapter;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordNetListEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.https.DownloadListData;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordNetListView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class RecordNetListActivity extends BaseActivity implements RecordNetListView, View.OnClickListener, PullRefreshListener, NetRecordAdapter.OnViewClickListener, BaseListItemClickListener {

	private static final int FLUSH_DATA = 2;
	private static final int TOCO_WHETHER_EXIST = 4;
	private static final int DIALOG_DISMISS = 3;
	private static final String ERR_MSG = "errmsg";
	private static final int MSG_ERR = 1;
	private static final int DATA_ERR = 5;
	private static final int MSG_FLUSH_ERROR = 6;
	private static final int GET_NET_FILE_LIST = 7;
	private static final int NOTIFY_NET_FILE_LIST = 8;
	public static final byte FILE_OK = 2;
	public int scoreCount = 0;
	private boolean isFirst;
	private String mmid ;
	private String downName ;
	private MyProgressDialog mpdlg = null;
	private MyProgressDialog mpdlgg = null;
	private Handler mHandler = new Handler();
	public DownloadListData downloadListData = new DownloadListData();
	/**
	 * Passed as the FS extra when a record has no local copy.
	 */
	public static final byte FILE_NET = 1;
	RecordNetListPresenter presenter;
	@BindView(R.id.refreshlayout)PullRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerview_insurance) RecyclerView mRecycleView;
	@BindView(R.id.tv_text)TextView mTvText;
	@BindView(R.id.img_backAdd) ImageView mImgBack;
	ArrayList<NetListItem> listData;
	/**
	 * Next page to request, counted from 1.
	 */
	int pageNum = 1;
	NetRecordAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list_net);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		mTvText.setText("咨询记录");
		mImgBack.setOnClickListener(this);
		listData = new ArrayList<NetListItem>();
		mRefreshLayout.setOnRefreshListener(this);
		doPost();
		showDialog();
		
	}

	@SuppressLint("NewApi")
	private void showCommonDialog(String txt){
		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		AlertDialog dialog = builder.create();
		View view = View.inflate(this, R.layout.dialog_common, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_common);
		tv.setText(txt);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_backAdd:
			finish();
			break;

		default:
			break;
		}

	}
	
	public void getNetFilesList(){
		
	}

	@Override
	public void onLoad() {
		// pageNum already points past the last loaded page, so this requests the next one.
		doPost();
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and turns bottom loading back on after a short page disabled
		// it.
		pageNum = 1;
		mRefreshLayout.setCanBottomLoad(true);
		doPost();
	}

	@Override
	public void showLoadingView() { }
	
	private void doPost() {
		// A new presenter is made for each request, with this activity as its view.
		presenter = new RecordNetListPresenter(this);
		PerInfoEntity entity = ShareManager.getPregnant(this);
		presenter.queryHeartlist(String.valueOf(pageNum),entity.id);
	}

	@Override
	public void showContentView() { }

	@Override
	public void showContentDataView(RecordNetListEntity entity) {
		// Page 1 replaces the list contents and later pages append; e.g. a refresh after three
		// pages clears them and loads page 1 again.
		if(pageNum == 1){
			if(listData != null && listData.size() > 0){
				listData.clear();	
			}
		}
		listData.addAll(entity.heartupload);
		// Fewer than 8 rows is taken as the last page, e.g. 5 rows stop load-more until the next
		// refresh.
		if(entity.heartupload.size()<8){
			mRefreshLayout.setCanBottomLoad(false);
		}
		
		mRefreshLayout.setVisibility(View.VISIBLE);
		// The adapter is built only for the first page-1 result; isFirst then stays true, so later
		// results, refreshes included, go through notifyReplace on the same list.
		if(pageNum == 1 && !isFirst){
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecycleView.setLayoutManager(layoutManager);
		adapter = new NetRecordAdapter(this, listData);
		mRecycleView.setAdapter(adapter);
		adapter.setClickListener(this);
		adapter.setOnViewClickListener(this);
		isFirst = true;
		}else{
		adapter.notifyReplace(listData);
		}
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoading();
		// Incremented only on a successful page, so after showNullDataView the next load asks for
		// the same page again.
		pageNum++;
	}

	@Override
	public void showErrView() { }

	@Override
	public void showEmptyView() { }

	@Override
	public void showNullDataView() {
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoading();
	}

	@Override
	public void onViewClick(int position) {
		Intent intent = new Intent(this, SubmitConsultationActivity.class);
		// Opens the reply screen for this record's id.
		intent.putExtra("id", listData.get(position).id);
		intent.putExtra("isReply", true);
		startActivity(intent);
	}

	@Override
	public void onListItemClick(Object item) {
		// The listener delivers the row index boxed as an Integer.
		NetListItem netItem = listData.get((Integer) item);
		// Drops the last four characters, the extension, e.g. "abc.mp3" becomes "abc"; a name
		// shorter than four characters makes substring throw.
		String fileName = netItem.audfile.substring(0,netItem.audfile.length()-4);
		File mRecordPathMp3 = new File(Utils.RecordFile,fileName + ".mp3");
		File mRecordPathWav = new File(Utils.RecordFile, fileName  + ".wav");
		// A local mp3 or wav copy opens the local player with state 2; otherwise the network
		// player gets FILE_NET and the record id and is started for a result with request code
		// 1000.
		if(mRecordPathMp3.exists() || mRecordPathWav.exists()){
			Intent intent  = new Intent(this, RecordTocoActivityLocal.class);
			intent.putExtra("f_name", fileName);
			intent.putExtra("FS",  (byte)2);
			intent.putExtra("time", netItem.dataduration);
			intent.putExtra("pregnancy", netItem.preweek);
			startActivity(intent);
		}else{
			Intent intent  = new Intent(this, RecordTocoActivityNet.class);
			intent.putExtra("f_name", fileName);
			intent.putExtra("FS",  FILE_NET);
			intent.putExtra("time", netItem.dataduration);
			intent.putExtra("pregnancy", netItem.preweek);	
			intent.putExtra("id", listData.get((Integer) item).id);
			startActivityForResult(intent, 1000);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		{
			// Back always finishes the activity and the key is consumed.
			finish();
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}

	public class ItemsCompatator implements Comparator<RecordListItem> {

		@Override
		public int compare(RecordListItem lhs, RecordListItem rhs) {
			// Orders newest first by milTime parsed as a long, e.g. 200 sorts before 100; a
			// non-numeric value throws NumberFormatException.
			long recordTime1 = Long.valueOf(lhs.milTime);
			long recordTime2 = Long.valueOf(rhs.milTime);

			if (recordTime1 < recordTime2) {
				return 1;
			} else if (recordTime1 > recordTime2) {
				return -1;
			} else {
				return 0;
			}
		}
	}
}
