/*
 * Shows locally stored recordings as list rows and also holds the first steps of an upload.
 * getView fills each RecordListItem row. In multi-select mode a row tap toggles the item's check
 * flag and the static counter in RecordLocalListActivity. Otherwise, taps and long presses go to
 * OnlongClick, and the submit label goes to OnLocalClickLisenter. uploadDataStart runs
 * uploadingData on a new thread, which checks the .mp3 and .fhr files, converts the .fhr, and
 * reads its header into shared fields. Failures are posted as messages to the handler, which shows
 * dialogs and closes the progress dialog on the handler's thread. Both constructors need an
 * Activity as the context.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordLocalListActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.https.FileFormat;
import cn.solvelia.taifu.yunyibao.ui.heart.view.OnlongClick;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LocalRecordBaseAdapter extends BaseAdapter {

	/**
	 * ERROR_MSG and ERR_MSG hold the same key, so both handler cases read the same bundle entry.
	 */
	private final static String ERROR_MSG = "errmsg";
	private static final String ERR_MSG = "errmsg";
	private static final int EXIST = 1;
	private static final int MSG_ERR = 0;
	private static final int MSG_SHOW_REMAINDER = 2;
	private static final int NET_ERR = 3;
	public static final int MSG_FLUSH_ERROR = 4;
	public static final int MSG_FLUSH_START = 5;
	public static final int MSG_FLUSH_OK = 6;

	private static final int MSG_ERRMSG = 7;
	private static final int MSG_NEXT = 8;
	private static final int MSG_PROGRESS_START = 9;
	private static final int MSG_PROGRESS_END = 10;
	private static final int LOGIN_NOTE = 11;
	private static final int LOGIN_ERROR = 12;
	private static final int UID_ERROR = 13;
	private static final int PWD_ERROR = 14;
	private static final int PARAMETERS_MISSING = 15;
	private static final int MSG_CONSULTED = 17;

	public static final int[] states = { R.drawable.file_local,
			R.drawable.file_net, R.drawable.file_ok };

	/**
	 * The position chosen through setSeclection and compared in getView; -1 matches no row.
	 */
	private int index = -1;
	private ArrayList<RecordListItem> items = new ArrayList<RecordListItem>();

	private LayoutInflater mInfater;
	/**
	 * Read from the starting Activity's intent extra "FS", defaulting to 0.
	 */
	private byte fState = 0;
	private Context context;
	private String fMid;

	private MyProgressDialog mpd;
	private TextView txtCount;

	private OnlongClick onlongclick;
	private OnLocalClickLisenter onLocalClickLisenter;

	private TextView queryTextTv = null;
	private EditText queryEditText = null;
	private Button queryPosiBtn = null;
	private Button queryNegaBtn = null;
	private String edittextString = null;
	private String keyStr = null;
	private String bluetoothName = null;
	private String startTime = null;
	private String begintm = null;
	private String tlong = null;

	private String pwd;
	private String uid;
	private int scene = 0;

	private String cid = null;
	private String pid = null;

	private int i = 0;
	/**
	 * Set by each submit tap, so the MSG_CONSULTED case knows which item to mark.
	 */
	public int  postionItem = 0;
	
	private AlertDialog queryRemainDialog;

	public AlertDialog noteDialog;
	private AlertDialog isDownloadDialog;

	private AlertDialog enterPhoneAndPasswordDialog;	
	public int remainUpLoadTimes;

	/**
	 * A Handler built with no Looper binds to the thread that creates the adapter, so the adapter
	 * must be built on the UI thread for the dialogs shown here to work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ERR:
				// uploadingData stops on a missing file with its text here.
				showCommonDialog(msg.getData().getString(ERROR_MSG));
				// Error cases re-post MSG_PROGRESS_END instead of dismissing directly, so closing
				// the progress dialog happens in one place.
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case EXIST:
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case NET_ERR:
				showCommonDialog(context.getResources().getString(
						R.string.no_network));

				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case MSG_FLUSH_ERROR:
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case MSG_FLUSH_OK:
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case MSG_ERRMSG:
				String errStr = msg.getData().getString(ERR_MSG);
				showCommonDialog(context.getResources().getString(
						R.string.no_network));
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case MSG_PROGRESS_END:
				// With no progress dialog ever set, ending the progress does nothing.
				if (mpd != null) {
					mpd.dismiss();
				}
				break;
			case MSG_CONSULTED:
				// State 2 keeps the upload label visible in getView whatever the duration, and
				// notifyDataSetChanged redraws the row.
				items.get(postionItem).state = 2;
				items.get(postionItem).score = "0";
				notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * fhrSF is the source .fhr file, fhrTF its converted copy and wavF the .mp3 audio.
	 * uploadingData sets all three.
	 */
	File fhrSF = null;
	File fhrTF = null;
	File wavF = null;
	
	String token =null;
	String setAsk=null;
	
	public interface OnLocalClickLisenter{
		void onLocalClick(String fName, int postion);
	}

	/**
	 * Leaves txtCount and onlongclick unset; getView's row listeners use them.
	 */
	public LocalRecordBaseAdapter(Context context,
			ArrayList<RecordListItem> items) {

		this.context = context;
		this.items = items;
		this.mInfater = LayoutInflater.from(context);
		// Mode 0 is MODE_PRIVATE. scene, cid and pid fall back to 0 and empty strings when the
		// "config" file lacks them.
		SharedPreferences sp = context.getSharedPreferences(
				"config", 0);
		scene = sp.getInt("scene", 0);
		// The cast throws ClassCastException if context is not an Activity.
		this.fState = ((Activity) this.context).getIntent().getByteExtra("FS",
				(byte) 0);
		cid = sp.getString("cid", "");
		pid = sp.getString("pid", "");
		
	}

	public LocalRecordBaseAdapter(Context context, ArrayList<RecordListItem> items,
			TextView txtCount,OnlongClick onLongClick) {
		this.items = items;
		this.context = context;
		this.txtCount = txtCount;
		this.onlongclick = onLongClick;
		this.mInfater = LayoutInflater.from(context);
		SharedPreferences sp = context.getSharedPreferences(
				"config", 0);
		scene = sp.getInt("scene", 0);
		this.fState = ((Activity) this.context).getIntent().getByteExtra("FS",
				(byte) 0);
		cid = sp.getString("cid", "");
		pid = sp.getString("pid", "");
	}

	@SuppressLint("NewApi")
	private void showCommonDialog(String txt) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				AlertDialog.THEME_HOLO_LIGHT);
		AlertDialog dialog = builder.create();
		View view = View.inflate(context, R.layout.dialog_common, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_common);
		tv.setText(txt);
		dialog.setView(view, 0, 0, 0, 0);

		// The dialog is shown only while the Activity is not finishing, since showing a dialog on
		// a finishing window fails.
		if (context != null && this != null
				&& !((Activity) context).isFinishing()) {
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
		}
	}

	public void setSeclection(int position) {
		this.index = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInfater.inflate(R.layout.fragment_record_item_local,parent, false);

			holder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.fragment_item_record_bg);
			holder.view_line = convertView.findViewById(R.id.view_line);
			holder.week = (TextView) convertView.findViewById(R.id.item_record_week);
			holder.time = (TextView) convertView.findViewById(R.id.item_record_time);
			holder.calen = (TextView) convertView.findViewById(R.id.item_record_calen);
			holder.toatTime = (TextView) convertView.findViewById(R.id.item_record_toatTime);
			holder.state = (ImageView) convertView.findViewById(R.id.item_record_state);
			holder.cb = (ImageView) convertView.findViewById(R.id.item_record_cb);
	 		holder.tvUpload = (TextView) convertView.findViewById(R.id.item_upload_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is read again on every bind because recycled views carry no data of their own.
		final RecordListItem item = items.get(position);

		//判断是否显示多选框
		if (RecordLocalListActivity.isMulChoice == true) {
			holder.cb.setVisibility(View.VISIBLE);
			//根据ischeck值判断是否显示颜色
			if (item.isCheck == true) {
				//android4.1以上方法
				holder.cb.setBackground(context.getResources().getDrawable(
						R.drawable.cb_delete_pressed));
			} else {
				holder.cb.setBackground(context.getResources().getDrawable(
						R.drawable.cb_delete_normal));
			}
		} else {
			holder.cb.setVisibility(View.GONE);
			
			if (index == position) {
				convertView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundColor(Color.WHITE);
				holder.mRelativeLayout.setBackgroundColor(context
						.getResources().getColor(R.color.white));
			}
		}


		//点击一条记录item
		holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果显示多选框
				if (RecordLocalListActivity.isMulChoice == true) {
					// The check icon is redrawn in place without notifyDataSetChanged. checkNum
					// goes up or down with each flip of isCheck, so it stays equal to the number
					// of checked items as long as only this path changes them.
					ImageView cb = (ImageView) v
							.findViewById(R.id.item_record_cb);
					//根据item的ischeck值判断是否显示颜色
					if (items.get(position).isCheck == false) {
						items.get(position).setCheck(true);
						RecordLocalListActivity.checkNum++;
						cb.setBackground((context.getResources()
								.getDrawable(R.drawable.cb_delete_pressed)));
					} else {
						items.get(position).setCheck(false);
						cb.setBackground(context.getResources().getDrawable(
								R.drawable.cb_delete_normal));
						RecordLocalListActivity.checkNum--;
					}
					txtCount.setText(RecordLocalListActivity.checkNum + "");
				  //如果不显示多选框
				} else {					
					onlongclick.onItemClick(position);
				}
			}
		});

		// 长按事件
		holder.mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				onlongclick.onlongClick(v, position);
				// Returning true consumes the long press, so the click listener does not fire as
				// well.
				return true;
			}
		});
		
		LogUtils.i(item.fName);
		// A flag stored under the item's fName, defaulting to false, decides between an enabled
		// submit label and a disabled consulted label.
		if (!(Boolean) ShareManager.get(context, items.get(position).fName, false)){
			holder.tvUpload.setVisibility(View.VISIBLE);
			holder.tvUpload.setEnabled(true);
			holder.tvUpload.setTextColor(context.getResources().getColor(R.color.title_back));
			holder.tvUpload.setText(context.getString(R.string.submit));
		}else {
			holder.tvUpload.setEnabled(false);
			holder.tvUpload.setText(context.getString(R.string.consulted));
			holder.tvUpload.setTextColor(context.getResources().getColor(R.color.text_gray));
		}
		// toatTime is split into minutes and seconds. For example, 135 gives "02:15", and 6000
		// gives "100:00".
		holder.toatTime.setText(String.format("%02d:%02d", item.toatTime / 60,
				item.toatTime % 60));
		// This overrides the visibility set just above: a row not in state 2 with 119 hides the
		// label and line, while 120 shows them.
		if (item.state != 2 && item.toatTime < 120) {
			holder.tvUpload.setVisibility(View.GONE);
			holder.view_line.setVisibility(View.GONE);
			
		} else {
			holder.tvUpload.setVisibility(View.VISIBLE);
			holder.view_line.setVisibility(View.VISIBLE);
		}

		if (holder.tvUpload != null) {

			holder.tvUpload.setTag(position);
			holder.tvUpload.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					postionItem = position;
					
					//只有32周及以上的记录才能上传
					if (item.zhou >= 32) {
						// The cut-off is inclusive: zhou 32 calls the listener and 31 shows the
						// toast. The listener must be set through setOnClickLisenter before such a
						// tap.
						onLocalClickLisenter.onLocalClick(items.get(postionItem).fName, postionItem);
					} else {
						Toast toast = Toast.makeText(context, context
								.getResources().getString(R.string.parent),
								Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			});
		}
		holder.week.setText(item.yunzhou);
		holder.time.setText(item.time);
		holder.calen.setText(item.date);

		return convertView;
	}

	/**
	 * Caches the row's child views once per inflated row, stored in the row's tag.
	 */
	private class ViewHolder {
		TextView week;
		TextView time;
		TextView calen;
		TextView toatTime;
		ImageView state;
		ImageView scoreState;
		RelativeLayout mRelativeLayout;
		ImageView cb;
		TextView tvUpload;
		View view_line;
		
	}

	public void getRemainUpLoadTimes() {
	}

	/**
	 * The class removes / < > | [ ] { } and " (each escaped character is taken literally), then
	 * trims. For example, " a<b>/c " becomes "abc".
	 */
	public String StringFilter(String text) throws PatternSyntaxException {
		// 清除掉所有特殊字符
		String regEx = "[/\\<>|\\[\\]\\{\\}\"]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(text);
		return m.replaceAll("").trim();
	}


	private void showUploadDialog() {
	}

	public void uploadDataStart(final String fName, final int position) {
		// A new thread is started on each call. Because uploadingData is synchronized on the
		// adapter, a second call waits for the first to finish.
		Thread uploadThread = new Thread() {
			@Override
			public void run() {
				uploadingData(fName, position);
			}
		};
		uploadThread.start();
	}

	// synchronized: the file and header fields are shared, so two uploads run one after the other.
	private synchronized void uploadingData(String fName, int position) {

		// Every file is looked up as DATA_FILE_PATH plus fName plus an extension. For example,
		// fName "r1" gives "r1.mp3" and "r1.fhr".
		wavF = new File(UtilConstants.DATA_FILE_PATH + fName
				+ ".mp3");

		if (!wavF.exists()) {
			Message msg = Message.obtain();
			// MSG_ERR shows the text and ends the progress.
			msg.what = MSG_ERR;
			Bundle bundle = new Bundle();
			bundle.putString(ERROR_MSG, "Wave File isn't exist");
			bundle.putString("position", position + "");
			msg.setData(bundle);
			handler.sendMessage(msg);
			return;
		}

		fhrSF = new File(UtilConstants.DATA_FILE_PATH + fName
				+ ".fhr");
		if (!fhrSF.exists()) {
			Message msg = Message.obtain();
			msg.what = MSG_ERR;
			Bundle bundle = new Bundle();
			bundle.putString(ERROR_MSG, "Fhr File isn't exist");
			msg.setData(bundle);
			handler.sendMessage(msg);
			return;
		}
		// The converted copy is written into fhrTF from fhrSF. fhrFileCreat returns the File even
		// when creating it failed, so a missing file stops the upload before any header is read.
		fhrTF = FileFormat.fhrFileCreat(fName);
		if (!fhrTF.exists()) {
			Message msg = Message.obtain();
			msg.what = MSG_ERR;
			Bundle bundle = new Bundle();
			bundle.putString(ERROR_MSG, "Fhr J File isn't exist");
			bundle.putString("position", position + "");
			msg.setData(bundle);
			handler.sendMessage(msg);
			return;
		}
		// The target comes first and the source second; the header below is still read from the
		// source fhrSF.
		FileFormat.fhrFileFormatConversion(fhrTF, fhrSF);
		FhrHeader fh = new FhrHeader();
		fh.readFromFile(fhrSF);

		// Without a header the name, time and length fields keep whatever an earlier call set.
		if (fh.isHaveHead()) {
			// Only the first bluetoothNameLength chars of the array form the name.
			bluetoothName = String.valueOf(fh.bluetoothName, 0,fh.bluetoothNameLength);
			startTime = String.valueOf(fh.startTime);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// startTime holds epoch milliseconds. java.sql.Date extends java.util.Date, so the
			// formatter still prints hours, minutes and seconds, in the default time zone.
			begintm = sdf.format(new Date(Long.parseLong(startTime)));
			// Header bytes are removed and the rest is divided by 24 with integer division. For
			// example, LENGTH + 4810 bytes gives "200".
			tlong = String.valueOf((fhrSF.length() - FhrHeader.LENGTH) / 24);
		}
		
	}

	
	private void showEnterPhoneAndPasswordDialog(final String errStr) {
	}

	public void showUploadSuccessDialog(String txt) {

	}

	/**
	 * Matches on the language code only, so "zh" gives true and "en" gives false.
	 */
	public boolean isZh() {
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}

	public void setOnClickLisenter(OnLocalClickLisenter lisenter) {
		this.onLocalClickLisenter = lisenter;	
	}
}
