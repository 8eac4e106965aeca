/*
 * Shows a summary of fetal-heart recordings: how many are stored on the device, plus upload,
 * consult and reply counts, with two rows that open the local and network record lists. Each
 * onResume scans the record directory for .mp3/.fhr pairs into the static mDataItems, sorted
 * newest first, shows the pregnant user's details, and asks a new RecordFragPresenter for consult
 * data, which comes back through showData. The ScanNetFielList runnable turns
 * downloadListData.items into mNetDataItems on a worker thread and marks local items whose
 * timestamp matches a network item as FILE_OK. It then posts REPLY_TOTAL to mHandler, which writes
 * the counts into the views on the handler's thread.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.RecordFragPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordLocalListActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordNetListActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.https.DownloadListData;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordFragView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.fragment.BaseFragment;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public class RecordFragment extends BaseFragment implements RecordFragView,
		View.OnClickListener {

	/**
	 * Values for RecordListItem.state: local scans set 0, network items set 1, and a local and
	 * network item that share milTime are both raised to FILE_OK.
	 */
	public static final byte FILE_LOCAL = 0;
	public static final byte FILE_NET = 1;
	public static final byte FILE_OK = 2;
	/**
	 * "what" codes for mHandler; the switch dispatches on them, so each value must stay distinct.
	 */
	public static final int GET_NET_FILE_LIST = 6;
	public static final int GET_PD = 7;
	public static final int CONSULT_TOTAL = 4;
	public static final int RCD_TOTAL = 3;
	public static final int REPLY_TOTAL = 5;
	public static final int NO_NET = 8;
	public static final int GET_PD_FAIL = 10;
	public static boolean netNull = false;
	private RelativeLayout rl_net;
	private RelativeLayout rl_local;
	/**
	 * Replaced by scanNetFiles on each call and filled from the worker thread, kept newest first
	 * by sort().
	 */
	public ArrayList<RecordListItem> mNetDataItems = new ArrayList<RecordListItem>();
	public DownloadListData downloadListData = new DownloadListData();
	/**
	 * Reset and counted by the network scan, then shown by the REPLY_TOTAL case.
	 */
	public int scoreCount = 0;
	public boolean requestFail1 = false;
	public boolean requestFail2 = false;
	private TextView mTextView;
	private TextView mTvMaternityDetails;
	private TextView tv_local;
	private View rootView;
	private boolean getNetData = true;
	/**
	 * Static, so one list is shared by every instance of this fragment in the process;
	 * scanLocalFiles clears and refills it.
	 */
	public static ArrayList<RecordListItem> mDataItems = new ArrayList<RecordListItem>();
	/**
	 * Snapshot of mNetDataItems, refreshed after each network item is added while isPause is
	 * false.
	 */
	public static ArrayList<RecordListItem> mNetDataItemsCopy = new ArrayList<RecordListItem>();
	private int scene = 0;
	private String pid = "";
	private TextView tv_net_item, tv_net_consult, tv_net_reply, tv_unknown;
	private boolean isPause = false;
	private SharedPreferences preferences = null;
	/**
	 * Read by the RCD_TOTAL and CONSULT_TOTAL cases; a value of 0 shows a placeholder instead of a
	 * number.
	 */
	private int used, remain;
	/**
	 * Bound to the looper of the thread that builds the fragment, so the worker thread posts here
	 * and view updates happen on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RCD_TOTAL:
				// A detached fragment has no activity whose resources could supply the strings, so
				// the message is dropped.
				if (getActivity() == null) {
					return;
				}
				if (pid.contains("doctorlc")) {
					tv_net_item.setVisibility(View.GONE);
				} else {
					// With used at 0 the row reads already_upload + " - - " + times; a nonzero
					// count is shown and tv_unknown is hidden.
					if (used == 0) {
						tv_net_item.setText(getActivity().getResources()
								.getString(R.string.already_upload)
								+ " - - "
								+ getActivity().getResources().getString(
										R.string.times));
					} else {
						tv_net_item.setText(getActivity().getResources()
								.getString(R.string.already_upload)
								+ used
								+ getActivity().getResources().getString(
										R.string.times));
						tv_unknown.setVisibility(View.GONE);
					}
				}
				break;
			case CONSULT_TOTAL:
				if (getActivity() == null) {
					return;
				}
				if (pid.contains("doctorlc")) {
					tv_net_consult.setVisibility(View.GONE);
				} else {
					// A remain of 0 shows only the can_consulting_times string, with no number.
					if (remain == 0) {
						tv_net_consult.setText(getActivity().getResources()
								.getString(R.string.can_consulting_times));
					} else {

						tv_net_consult.setText(getActivity().getResources()
								.getString(R.string.can_consulting)
								+ remain
								+ getActivity().getResources().getString(
										R.string.times));
						tv_unknown.setVisibility(View.GONE);
					}
				}
				break;
			case REPLY_TOTAL:
				if (getActivity() == null) {
					return;
				}
				if (scoreCount == 0) {
					tv_net_reply.setText(getActivity().getResources()
							.getString(R.string.have_returned)
							+ " - - "
							+ getActivity().getResources().getString(
									R.string.times));
				} else {
					tv_net_reply.setText(getActivity().getResources()
							.getString(R.string.have_returned)
							+ scoreCount
							+ getActivity().getResources().getString(
									R.string.times));
					tv_unknown.setVisibility(View.GONE);
				}
				break;
			case GET_PD:
				getPregInforThread();
				break;
			// Shows query_fails in the first row, blanks the other two and shows tv_unknown.
			case NO_NET:
				if (getActivity() == null) {
					return;
				}
				tv_net_item.setText(getActivity().getResources().getString(
						R.string.query_fails));
				tv_net_consult.setText("");
				tv_net_reply.setText("");
				tv_unknown.setVisibility(View.VISIBLE);
				break;
			case GET_PD_FAIL:
				break;
			default:
				break;
			}
		}
	};
	private Handler handler = new Handler();
	String score = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept, so lookups, listeners and the initial text are set only on
		// the first call; later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_record, container,
					false);

			rl_local = (RelativeLayout) rootView
					.findViewById(R.id.list_item_local);
			rl_net = (RelativeLayout) rootView.findViewById(R.id.list_item_net);
			mTvMaternityDetails = (TextView) rootView
					.findViewById(R.id.tv_maternity_details);
			tv_local = (TextView) rootView.findViewById(R.id.tv_local_item);
			tv_net_item = (TextView) rootView.findViewById(R.id.tv_net_item);
			tv_net_consult = (TextView) rootView
					.findViewById(R.id.tv_net_consult);
			if (pid.contains("doctorlc")) {
				tv_net_item.setVisibility(View.GONE);
				tv_net_consult.setVisibility(View.GONE);
			}
			tv_net_reply = (TextView) rootView.findViewById(R.id.tv_net_reply);
			tv_unknown = (TextView) rootView.findViewById(R.id.tv_local_item_no);
			mTextView = (TextView) rootView.findViewById(R.id.tv);
			// Chinese text gets a 1.5 line-spacing multiplier, other languages 1.2, each with 2.0
			// extra.
			if (isZh()) {
				mTextView.setLineSpacing(2.0f, 1.5f);
			} else {
				mTextView.setLineSpacing(2.0f, 1.2f);
			}
			rl_net.setOnClickListener(this);
			rl_local.setOnClickListener(this);
			// Uses mDataItems as it stands at creation time; onResume rescans and rewrites this
			// text.
			tv_local.setText(getActivity().getResources().getString(
					R.string.saved)
					+ mDataItems.size()
					+ getActivity().getResources().getString(R.string.records));
		}

		return rootView != null ? rootView : super.onCreateView(inflater,
				container, savedInstanceState);
	}

	/**
	 * 判断当前语言是否是中文
	 * 
	 * @return
	 */
	public boolean isZh() {
		// Only the language code is checked, so "zh" gives true and "en" gives false regardless of
		// region.
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}

	@Override
	protected void requestData() {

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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_item_net:
			Intent intent = new Intent(getActivity(),
					RecordNetListActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.list_item_local:
			Intent intent2 = new Intent(getActivity(),
					RecordLocalListActivity.class);
			getActivity().startActivity(intent2);
			break;
		default:
			break;
		}
	}

	public void getPregInforThread() {
	}

	// 读取本地文件
	public void scanLocalFiles() {
		// A missing directory returns before the clear below, so mDataItems keeps the entries from
		// the previous scan.
		File fileDir = Utils.RecordFile;
		if (fileDir == null || !fileDir.exists() || fileDir.isFile()) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		mDataItems.clear();

		// listFiles returns null when the directory cannot be read.
		File[] dirs = fileDir.listFiles();
		if (dirs == null) {
			return;
		}
		for (File f : dirs) {
			String fn = f.getName();
			// Only .mp3 files start an item; each also needs a .fhr file with the same base name,
			// e.g. "a_30_2_5000.mp3" needs "a_30_2_5000.fhr".
			if (!fn.endsWith(".mp3")) {
				continue;
			}

			RecordListItem item = new RecordListItem(fn, false);

			int endLen = ".mp3".length();
			String name = fn.substring(0, fn.length() - endLen);
			String fhrName = name + ".fhr";
			File fhrFile = new File(fileDir, fhrName);
			if (!fhrFile.exists() || !fhrFile.isFile()) {
				continue;
			}
			// A name that is not [phone_]week_day_millis (with an optional "_fhr.json") cannot be
			// parsed below, so that pair is skipped too.
			if (!name.matches("([^_]+_)?\\d+_\\d+_\\d+(_fhr\\.json)?")) {
				continue;
			}
			String[] dataStr = name.split("_");

			long milTime = 0;

			FhrHeader fh = new FhrHeader();
			long toatTime;
			String yunzhou1 = "";
			String yuntian = "";
			String mid = null;
			String phone = null;
			// Whether a header was read decides how much of the .fhr size counts as data.
			fh.readFromFile(fhrFile);
			if (fh.isHaveHead()) {
				int pregWeek = fh.pregWeek;
				int pregDay = fh.pregDay;
				// The header bytes are left out before dividing, e.g. 2400 data bytes give 2400 /
				// 12 / 2 = 100.
				long totalLength = fhrFile.length() - FhrHeader.LENGTH;
				toatTime = totalLength / 12 / 2;
			} else {
				long totalLength = fhrFile.length();
				toatTime = totalLength / 12 / 2;
			}
			// "30_2_5000_fhr.json" splits into 4 parts, with the "fhr.json" tail last, so the
			// millis index sits one part before it; a leading phone part makes 5.
			if (name.contains("_fhr.json")) {
				if (dataStr.length == 4) {
					milTime = Long.parseLong(dataStr[2]);
					yunzhou1 = dataStr[0];
					yuntian = dataStr[1];

				} else if (dataStr.length == 5) {
					milTime = Long.parseLong(dataStr[3]);
					phone = dataStr[0];
					yunzhou1 = dataStr[1];
					yuntian = dataStr[2];
					// mid is only read from a header whose length-derived version is 2 or more and
					// whose midLength is not -1; otherwise it stays null.
					if (fh.isHaveHead()) {
						int version = FhrHeader.testVersion(fh.length);
						if (version >= 2) {
							if (fh.midLength != -1)
								mid = String.valueOf(fh.mid, 0, fh.midLength);
						}
					}
				}
			} else {
				if (dataStr.length == 3) {
					milTime = Long.parseLong(dataStr[2]);
					yunzhou1 = dataStr[0];
					yuntian = dataStr[1];

				} else if (dataStr.length == 4) {
					milTime = Long.parseLong(dataStr[3]);
					yunzhou1 = dataStr[1];
					yuntian = dataStr[2];
					phone = dataStr[0];
					if (fh.isHaveHead()) {
						int version = FhrHeader.testVersion(fh.length);
						if (version >= 2) {
							if (fh.midLength != -1)
								mid = String.valueOf(fh.mid, 0, fh.midLength);
						}
					}
				}
			}

			// The name pattern admits exactly the part counts handled above, so one branch always
			// sets milTime.
			calendar.setTimeInMillis(milTime);

			// E.g. week "30" and day "2" give "30周2天".
			item.yunzhou = yunzhou1 + "周" + yuntian + "天";
			// Hour and minute come from the default time zone, e.g. "09:05".
			String time = String.format("%02d:%02d",
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));
			String date = (String) DateFormat.format("yyyy/MM/dd",
					calendar.getTimeInMillis());
			item.time = time;
			item.date = date;
			item.mid = mid;
			item.phone = phone;
			item.toatTime = toatTime;
			item.state = 0;
			// The name check above keeps the week field numeric.
			item.zhou = Integer.parseInt(yunzhou1);
			item.fName = name;
			item.name = fn;
			item.milTime = milTime;
			mDataItems.add(item);
			// Runs after each add and rechecks every local item against the current network list,
			// so earlier items are marked too.
			setState();
		}
		// Sorts newest first only after the whole directory is read.
		hostsort();
	}

	/**
	 * 拷贝assets下的文件或目录到指定路径
	 */
	private void copyFilesFassets(Context context, String oldPath, String newPath) {
		try {
			// A non-empty name list means oldPath is a directory; its entries are copied
			// recursively into a matching tree under newPath.
			String fileNames[] = context.getAssets().list(oldPath);// 获取assets目录下的所有文件及目录名
			if (fileNames.length > 0) {// 如果是目录
				File file = new File(newPath);
				file.mkdirs();
				for (String fileName : fileNames) {
					copyFilesFassets(context, oldPath + "/" + fileName, newPath
							+ "/" + fileName);
				}
			} else {// 如果是文件
				File file = new File(newPath);
				if (file != null) {
					// An existing non-empty target is left untouched, so repeated calls copy each
					// file at most once.
					if (file.exists() && file.length() > 0) {

						return;
					}
				} else {
					return;
				}
				InputStream is = context.getAssets().open(oldPath);
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int byteCount = 0;
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
																// buffer字节
					fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
				}
				fos.flush();// 刷新缓冲区
				is.close();
				fos.close();

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Messages are handled in the order sent, so GET_PD runs before the three count updates.
	 */
	public void flushData(MyProgressDialog mpdlg) {

		mHandler.sendEmptyMessage(GET_NET_FILE_LIST);
		mHandler.sendEmptyMessage(GET_PD);
		mHandler.sendEmptyMessage(RCD_TOTAL);
		mHandler.sendEmptyMessage(CONSULT_TOTAL);
		mHandler.sendEmptyMessage(REPLY_TOTAL);
	}

	protected void scanNetFiles() {
		// A new list is started before the worker thread begins adding to it.
		mNetDataItems = new ArrayList<RecordListItem>();
		new Thread(new ScanNetFielList()).start();
	}

	private class ScanNetFielList implements Runnable {

		@Override
		public void run() {
			File fileDir = Utils.RecordFile;

			if (fileDir == null || !fileDir.exists() || fileDir.isFile()) {
				return;
			}
			// An empty download list returns before REPLY_TOTAL is sent or netNull is set.
			if (downloadListData.items.size() == 0) {
				return;
			}
			Calendar calendar = Calendar.getInstance();

			int count = 0;
			scoreCount = 0;
			// Each entry is a map from keys such as "fname", "score", "bdate" and "pdate" to
			// string values.
			for (Map<String, String> item : downloadListData.items) {
				try {
					String name = item.get("fname");
					String mid = item.get("mid");
					score = item.get("score");
					// Counts every entry whose score is neither "-1" nor "-3". This happens before
					// the empty-name check, so entries with no name are still counted. A missing
					// score throws, and the catch below skips that entry alone.
					if (!score.equals("-1") && !score.equals("-3")) {
						scoreCount++;
					}
					String tLong = item.get("tlong");
					String bDate = item.get("bdate");
					// Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes
					// "yyyy-MM-dd HH:mm". A shorter or missing value throws and skips the entry.
					String bdate = bDate.substring(0, 16);
					String pDate = item.get("pdate");
					pDate = pDate.substring(0, 16);
					String advice = item.get("advice");
					String enquire = item.get("enquire");
					// The count and date reads above have already run, so an entry with an empty
					// name still adds to scoreCount.
					if (name == null || name.length() == 0) {
						continue;
					}

					RecordListItem crItem = new RecordListItem(name, false);

					// fName stays null when the name has neither a ".json" nor a ".fhr" suffix.
					// The split below then throws, and the catch skips the entry.
					String fName = null;
					if (name.contains(".json")) {
						fName = name.substring(0,
								name.length() - ".json".length());
					} else if (name.contains(".fhr")) {
						fName = name.substring(0, name.length() - ".fhr".length());
					}
					String yunzhou1 = "";
					String yuntian = "";
					String phone = null;
					// A name with no underscore adds nothing and takes no index in itemsMapTab.
					if (name.contains("_")) {
						String[] dataStr = fName.split("_");

						long milTime = 0;
						// Three parts are week_day_millis, four are phone_week_day_millis; any
						// other count leaves yunzhou1 empty and the parseInt below throws.
						if (dataStr.length == 3) {
							milTime = Long.parseLong(dataStr[2]);
							calendar.setTimeInMillis(milTime);
							yunzhou1 = dataStr[0];
							yuntian = dataStr[1];
						} else if (dataStr.length == 4) {
							milTime = Long.parseLong(dataStr[3]);
							calendar.setTimeInMillis(milTime);
							yunzhou1 = dataStr[1];
							yuntian = dataStr[2];
							phone = dataStr[0];
						}
						// str and ages hold the same week/day text, one as a String, one as a
						// Spanned from Html.fromHtml.
						String str = new String(yunzhou1 + getString(R.string.week)
								+ yuntian + getString(R.string.day));
						Spanned ages = Html.fromHtml(yunzhou1
								+ getString(R.string.week) + yuntian
								+ getString(R.string.day));

						String time = String.format("%02d:%02d",
								calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE));
						SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy/MM/dd");
						String date = sdf.format(calendar.getTime());
						crItem.pAge = ages;
						crItem.time = time;
						crItem.date = date;
						crItem.bdate = bdate;
						crItem.bDate = bDate;
						crItem.milTime = milTime;
						crItem.pregnancy = str;
						crItem.fName = fName;
						crItem.phone = phone;
						crItem.state = 1;
						crItem.mid = mid;

						crItem.score = score;
						crItem.timeLong = tLong;

						crItem.advice = advice;
						crItem.enquire = enquire;
						LogUtils.i("yunzhou...." + str);
						crItem.yunzhou = str;
						// E.g. "a_b_30_2_5000.json" splits into five parts, yunzhou1 stays "" and
						// parsing throws here, so the entry gets no index and is not added.
						crItem.zhou = Integer.parseInt(yunzhou1);
						// The index counts only entries that get this far, including ones with
						// score "-3" that addItemDataView keeps out of the list.
						downloadListData.itemsMapTab.put(name, count++);
						addItemDataView(crItem);
						// Sorting after each add keeps the list newest first while the snapshot
						// below is taken.
						sort();

						if (!isPause) {
							mNetDataItemsCopy.clear();
							mNetDataItemsCopy.addAll(mNetDataItems);
						}
					}
				} catch (Exception e) {
				}
			}
			// Sent once every entry has been read; an entry that threw is left out of the list.
			mHandler.sendEmptyMessage(REPLY_TOTAL);
			// Set only after the whole download list has been walked.
			netNull = true;

		}
	}

	@Override
	public void showData(JSONObject jsonObject) {
		// Each row is built from a label string, a JSON count and healthtimes; the count's string
		// length, the offset 5 and two colors go to TextUtil.getTextMidColorValue.
		tv_net_item.setText(TextUtil.getTextMidColorValue(getString(R.string.can_consulting) +
				jsonObject.getInteger("surplusNum") + getString(R.string.healthtimes),5,jsonObject.getString("surplusNum").length(),getResources().getColor(R.color.title_back),getResources().getColor(R.color.text_black)));
		tv_net_consult.setText(TextUtil.getTextMidColorValue(getString(R.string.already_upload) +
				jsonObject.getInteger("consultcnum") + getString(R.string.healthtimes),5,jsonObject.getString("consultcnum").length(),getResources().getColor(R.color.title_back),getResources().getColor(R.color.text_black)));
		tv_net_reply.setText(TextUtil.getTextMidColorValue(getString(R.string.have_returned) +
				jsonObject.getInteger("repeatnum") + getString(R.string.healthtimes),5,jsonObject.getString("repeatnum").length(),getResources().getColor(R.color.title_back),getResources().getColor(R.color.text_black)));
	}

	/**
	 * 向列表添加数据显示
	 * 
	 * @param item
	 */
	private void addItemDataView(RecordListItem item) {

		// Any local item with the same milTime is marked FILE_OK together with this one.
		long tMtime = item.milTime;

		if (mDataItems.size() > 0) {

			for (int i = 0; i < mDataItems.size(); i++) {

				if (tMtime == mDataItems.get(i).milTime) {
					item.state = FILE_OK;
					mDataItems.get(i).state = FILE_OK;
				}
			}
		}

		// An item scored "-3" still marks matching local items but is not added to the network
		// list.
		if (!item.score.equals("-3")) {
			mNetDataItems.add(item);
		}
	}

	private void setState() {

		// Compares every network item with every local item, so the cost grows with the product of
		// the two sizes.
		for (int i = 0; i < mNetDataItems.size(); i++) {

			for (int j = 0; j < mDataItems.size(); j++) {

				if (mDataItems.get(j).milTime == mNetDataItems.get(i).milTime) {
					mDataItems.get(j).state = FILE_OK;
				}
			}
		}
	}

	/**
	 * Orders by milTime descending, e.g. 9000 before 5000, so the newest recording comes first.
	 */
	public class ItemsCompatator implements Comparator<RecordListItem> {

		@Override
		public int compare(RecordListItem lhs, RecordListItem rhs) {
			Long lhsTime = Long.valueOf(lhs.milTime);
			Long rhsTime = Long.valueOf(rhs.milTime);
			if (lhsTime < rhsTime) {
				return 1;
			}
			else if (lhsTime > rhsTime) {
				return  -1;
			}
			else {
				return 0;
			}
		}
	}

	/**
	 * 排序
	 */
	private void sort() {
		if(mNetDataItems.size() >= 0){
			Collections.sort(mNetDataItems, new ItemsCompatator());
		}
	}

	private void hostsort() {
		if(mDataItems.size() >= 0){
			Collections.sort(mDataItems, new ItemsCompatator());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The local scan runs first so the saved-records count written below reflects this resume.
		scanLocalFiles();
		PerInfoEntity entity = ShareManager.getPregnant(getActivity());
		mTvMaternityDetails.setText("孕妇：" + entity.insuredName + "\t\t" + entity.age+"岁" + "\t\t预产期：" +entity.expectDate);
		tv_local.setText(getActivity().getString(R.string.saved)+mDataItems.size()+getActivity().getString(R.string.records));
		// A new presenter is made on every resume and asked for consult data for the stored
		// insuredId.
		presenter = new RecordFragPresenter(this);
		presenter.consultRecord(ShareManager.getPregnant(getActivity()).insuredId);

	}

	RecordFragPresenter presenter;
}
