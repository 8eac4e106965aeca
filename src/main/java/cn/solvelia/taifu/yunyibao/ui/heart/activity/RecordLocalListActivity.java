/*
 * Shows locally stored heart-recording entries in a list and lets the user open one, multi-select
 * entries and delete them, or submit one for consultation. The list field is assigned the same
 * ArrayList object held in RecordFragment.mDataItems, so removals made here change that shared
 * list too. Selection state is the check flag on each item plus the static isMulChoice and
 * checkNum, which the long-press, select-all, cancel, back and delete handlers set and reset.
 * Deleting runs from the delete button, which counts checked items into delList, to a confirmation
 * dialog, to delectFiles, which removes the files and list entry of each checked item in state 0
 * or 2.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.ui.heart.adapter.LocalRecordBaseAdapter;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.fragment.RecordFragment;
import cn.solvelia.taifu.yunyibao.ui.heart.https.FileFormat;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.UploadView;
import cn.solvelia.taifu.yunyibao.ui.heart.view.OnlongClick;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 本地记录
 *
 */
public class RecordLocalListActivity extends BaseActivity implements UploadView, View.OnClickListener, LocalRecordBaseAdapter.OnLocalClickLisenter {

	/**
	 * Local state value; it is the initial value of fState.
	 */
	public static final byte FILE_LOCAL = 0;
	/** 保存本地文件名 **/
	public String fName;
	/** 保存本地文件状态 **/
	public byte fState = FILE_LOCAL;
	public ListView mListView = null;
	public ArrayList<RecordListItem> mDataItems = new ArrayList<RecordListItem>();
	private LocalRecordBaseAdapter mLocalRecordBaseAdapter;
	private RelativeLayout layout;
	private Button selectall, cancle;
	private ImageView delete,back;
	private TextView txtcount;
	/**
	 * Static, so it is shared by every instance and keeps its value after the activity finishes
	 * unless one of the handlers resets it.
	 */
	public static boolean isMulChoice = false;// 判断多选是否出现
	/**
	 * Number shown in txtcount; long press adds one only for an item not yet checked, and select
	 * all overwrites it with the list size.
	 */
	public static int checkNum = 0; // 记录选中的条目数量
	private AlertDialog choiceDialog;
	private String bluetoothName = null;// 蓝牙名称的字符串
	private String startTime = null;
	private String begintm = null;
	private String tlong = null;
	/**
	 * When delete is pressed it gets one entry per checked item; only its size is read, as the
	 * count to delete, and it is cleared whenever selection mode ends.
	 */
	private List<Boolean> delList = new ArrayList<Boolean>();
	private TextView tv_text;
	private LinearLayout msg_null;

	private OnlongClick onlongClick;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list_local);

		mListView = (ListView) findViewById(R.id.frag_record_gv);
		layout = (RelativeLayout) findViewById(R.id.relative);
		selectall = (Button) findViewById(R.id.select_all);
		cancle = (Button) findViewById(R.id.cancle);
		msg_null = (LinearLayout) findViewById(R.id.msg_null);
		delete = (ImageView) findViewById(R.id.delete);
		txtcount = (TextView) findViewById(R.id.txtcount);
		tv_text = (TextView) findViewById(R.id.tv_text);
		tv_text.setText("本地记录");
		back=(ImageView) findViewById(R.id.img_backAdd);
		back.setOnClickListener(this);
		selectall.setOnClickListener(this);
		cancle.setOnClickListener(this);
		delete.setOnClickListener(this);

		// Long press enters multi-select mode, checks the pressed row and shows the selection bar
		// with the updated count.
		onlongClick = new OnlongClick() {
			@Override
			public void onlongClick(View v, int position) {
				setSeclectionItem(position);
				RecordLocalListActivity.isMulChoice = true;
				delList.clear();
				// Tested before checking, so long-pressing an already checked row twice still
				// counts it once.
				if (!mDataItems.get(position).isCheck) {
					checkNum++;
				}
				mDataItems.get(position).setCheck(true);
				txtcount.setText("" + checkNum);
				layout.setVisibility(View.VISIBLE);
				mLocalRecordBaseAdapter.notifyDataSetChanged();
			}

			@Override
			public void onItemClick(int position) {
				// Taps open a record only outside multi-select mode; while selecting, this
				// listener ignores them.
				if (!isMulChoice) {
					checkNum = 0;
					setSeclectionItem(position);
					RecordListItem mRecordListItem = (RecordListItem) getItem(position);
					String fName = mRecordListItem.fName;
					String mid = mRecordListItem.mid;
					String score = mRecordListItem.score;
					String details = mRecordListItem.details;
					byte state = mRecordListItem.state;
					String time = mRecordListItem.timeLong;
					String bdate = mRecordListItem.bdate;
					String yunzhou = mRecordListItem.yunzhou;
					// Items in state 1 are not opened; any other state goes to
					// RecordTocoActivityLocal with the item's fields as extras.
					if(mRecordListItem.state != 1){
						Intent intent = new Intent(RecordLocalListActivity.this, RecordTocoActivityLocal.class);
						intent.putExtra("f_name", fName);
						intent.putExtra("f_id", mid);
						intent.putExtra("f_score", score);
						intent.putExtra("FS", mRecordListItem.state);
						intent.putExtra("details", details);
						intent.putExtra("time", time);
						intent.putExtra(Utils.bdate, bdate);
						intent.putExtra("pregnancy", yunzhou);
						intent.putExtra("position", position);
						startActivity(intent);
					}
					
				}
			}
		};
		// Replaces the empty list from the field initializer with the fragment's list object, so
		// both sides see the same entries.
		mDataItems = RecordFragment.mDataItems;
		// The empty-state view is hidden only when there is at least one item; otherwise the
		// layout's default visibility stays.
		if ((mDataItems.size()) > 0) {
			msg_null.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		}
		
		mLocalRecordBaseAdapter = new LocalRecordBaseAdapter(this, mDataItems,txtcount, onlongClick);
		mListView.setAdapter(mLocalRecordBaseAdapter);
		
		mLocalRecordBaseAdapter.setOnClickLisenter(this);
	}
	/**
	 * 设置被点的那一项
	 * 
	 * @param position
	 */
	public void setSeclectionItem(int position) {
		mLocalRecordBaseAdapter.setSeclection(position);
		mLocalRecordBaseAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据给定的索引获取索引对应的对象
	 * 
	 * @param position
	 * @return
	 */
	public Object getItem(int position) {

		// Delegates to the adapter, so position must lie within the adapter's data.
		return mLocalRecordBaseAdapter.getItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_backAdd:
			// In multi-select mode back clears every check, the count and delList and hides the
			// bar instead of leaving; a second press then finishes the activity.
			if (isMulChoice) {
				isMulChoice = false;
				for (int i = 0; i < mDataItems.size(); i++) {
					mDataItems.get(i).setCheck(false);
					checkNum = 0;
					delList.clear();
					txtcount.setText("" + checkNum);
				}
				delList.clear();
				mLocalRecordBaseAdapter.notifyDataSetChanged();
				layout.setVisibility(View.GONE);
			} else {
				finish();
			}

			break;
		case R.id.select_all:
			// Checks every item and sets the count to the list size, e.g. 5 items give 5, whatever
			// was counted before.
			isMulChoice = true;
			for(int i = 0;i<mDataItems.size();i++){
				mDataItems.get(i).setCheck(true);
			}
			mLocalRecordBaseAdapter.notifyDataSetChanged();
			checkNum = mDataItems.size();
			txtcount.setText("" + checkNum);
			break;
		case R.id.cancle:
			isMulChoice = false;
			for (int i = 0; i < mDataItems.size(); i++) {
				mDataItems.get(i).setCheck(false);
				checkNum = 0;
				delList.clear();
				txtcount.setText("" + checkNum);
			}
			delList.clear();
			mLocalRecordBaseAdapter.notifyDataSetChanged();
			layout.setVisibility(View.GONE);
			break;
		case R.id.delete:
			// Leaves multi-select mode and collects one delList entry per checked item.
			isMulChoice = false;
			checkNum = 0;
			for (RecordListItem entity : mDataItems) {
				if (entity.isCheck()) {
					delList.add(true);
				}
			}
			if (delList.size() > 0) {
				showDeleteDialog();
			} else {
				// Nothing was checked, so multi-select mode is restored and a toast asks the user
				// to pick files.
				isMulChoice = true;
				Toast.makeText(this, R.string.choose_to_delete_the_file, Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/*
	 * 显示删除提示框
	 */
	private void showDeleteDialog() {
		int num = delList.size();
		// Confirmation dialog: the positive button deletes, the negative one unchecks everything
		// and leaves selection mode.
		MyDialog.Builder builder = new MyDialog.Builder(this, getString(R.string.data_delete), true);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (delList.size() > 0) {
					delectFiles();// 删除文件
				}			
				// After deletion the count, delList and selection bar are reset; if the list is
				// now empty, e.g. all three of three items were deleted, the empty placeholder
				// replaces the list.
				checkNum = 0;
				txtcount.setText("" + checkNum);
				delList.clear();
				mLocalRecordBaseAdapter.notifyDataSetChanged();
				layout.setVisibility(View.GONE);
				if (mDataItems.size() == 0) {
					msg_null.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
				dialog.dismiss();
			}
		}).setNegativeButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				RecordLocalListActivity.isMulChoice = false;
				checkNum = 0;
				txtcount.setText("" + checkNum);
				delList.clear();
				int len = RecordLocalListActivity.this.mDataItems.size();
				for (int i = 0; i < len; i++) {
					// Clears the flag field directly on every item so no row stays checked after
					// cancelling.
					RecordLocalListActivity.this.mDataItems.get(i).isCheck = false;
				}
				mLocalRecordBaseAdapter.notifyDataSetChanged();
				layout.setVisibility(View.GONE);
			}
		}).create().show();
	}

	/**
	 * 删除选中文件
	 */
	public void delectFiles() {
		// Files are looked up by name in Utils.RecordFile; File.delete returns false rather than
		// throwing when a file is missing, so items lacking one of the three formats are still
		// removed.
		File recordDir = Utils.RecordFile;
		int len = mDataItems.size();
		for (int i = 0; i < len; i++) {
			RecordListItem item = mDataItems.get(i);
			if (item.isCheck == true) {
				if (item.state == 0) {
					File fhr = new File(recordDir, item.fName + ".fhr");
					File wav = new File(recordDir, item.fName + ".wav");
					File mp3 = new File(recordDir, item.fName + ".mp3");
					fhr.delete();
					wav.delete();
					mp3.delete();
					// remove(i) shifts the next item into index i, so i is stepped back and len
					// refreshed to avoid skipping it; with [A checked, B checked], A is removed at
					// i=0, i goes back to 0, and B is then removed there.
					mDataItems.remove(i);
					i--;
					len = mDataItems.size();
				} else if (item.state == 2) {
					File fhr = new File(recordDir, item.fName + ".fhr");
					File wav = new File(recordDir, item.fName + ".wav");
					File mp3 = new File(recordDir, item.fName + ".mp3");
					fhr.delete();
					wav.delete();
					mp3.delete();
					mDataItems.remove(i);
					i--;
					len = mDataItems.size();
				} else {
					Toast.makeText(this, R.string.network_data_deleted, Toast.LENGTH_SHORT).show();
					item.isCheck = false;
				}

			}

		}
		mLocalRecordBaseAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on resume so changes made elsewhere to the shared list are shown.
		mLocalRecordBaseAdapter.notifyDataSetChanged();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key mirrors the back button and is consumed; other keys go to the superclass.
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (isMulChoice) {
				isMulChoice = false;
				for (int i = 0; i < mDataItems.size(); i++) {
					mDataItems.get(i).setCheck(false);
					checkNum = 0;
					delList.clear();
					txtcount.setText("" + checkNum);
				}
				delList.clear();
				mLocalRecordBaseAdapter.notifyDataSetChanged();
				layout.setVisibility(View.GONE);
			} else {
				finish();
			}
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;

	}

	@Override
	public void showLoadingView() {

	}

	@Override
	public void showContentView() {

	}

	@Override
	public void showErrView() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void showReply(ReplyEntity result) {

	}

	@Override
	public void nextTo() {

	}
	
	@Override
	public void onLocalClick(String name,int position) {
			
		// surplusNum is parsed as an int, so a non-numeric or null value throws; zero shows the
		// monitor_times dialog and stops.
		if(Integer.parseInt(ShareManager.getPregnant(this).surplusNum)==0){
			MyDialog.Builder builder = new MyDialog.Builder(this, getString(R.string.monitor_times), false);
			builder.setPositiveButton(new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();						
				}				
			}).create().show();
		}else {		
			// Paths here are built by concatenating DATA_FILE_PATH and the name; a File
			// constructor never returns null, so going on depends on fhrFileCreat returning
			// non-null.
			File wavF = new File(UtilConstants.DATA_FILE_PATH +name+ ".mp3");
			if(wavF != null){
				File fhrSF = new File(UtilConstants.DATA_FILE_PATH + name +".fhr");
				if(fhrSF != null){
					if (FileFormat.fhrFileCreat(name) != null) {
						Intent intent = new Intent(this, SubmitConsultationActivity.class);
						intent.putExtra("audname", name);
						startActivity(intent);
					}
				}							
			}			
		}
}

}
