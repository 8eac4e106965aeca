/*
 * Plays back a saved fetal monitoring record and lets the user send it on for consultation.
 * initPlay loads the record's mp3 into a MediaPlayer and decodes the matching .fhr file into one
 * TimeData slot per 500 ms of audio. While audio plays, the shared handler reruns playR every half
 * second, and setRate shows the heart rate, toco value and elapsed/total time for the current
 * slot. A seek bar, the hardware volume keys and a volume broadcast receiver keep the music-stream
 * volume and the bar in step. The upload button opens SubmitConsultationActivity, but only for
 * records of at least 118 seconds and when the remaining count is not zero.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.util.luckheart.VolumeController;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener.TimeData;
import cn.solvelia.taifu.yunyibao.ui.heart.view.RecordTocoEcgView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RecordTocoPromptUploadActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String ERR_MSG = "errmsg";
	private String fName;
	private byte fState = 0;
	private ImageView backBtn;
	private TextView titleTv;
	private TextView beatTimesTv;
	private TextView mPlayingTv;
	private TextView rateTv;
	private TextView tocoTv;
	private TextView timingTv;
	private RecordTocoEcgView recordView;
	private ImageView playIv;
	private AudioManager audioManager;
	private SeekBar volumeSb;
	private AudioManager mAudioManager;
	private TextView uploadBtn;
	private MediaPlayer player;
	private File recordPath;
	/**
	 * Audio duration in milliseconds from MediaPlayer.getDuration(); onClick compares it against
	 * the 118-second upload minimum.
	 */
	private int total;
	/**
	 * One entry per 500 ms of audio, built by getDatas; it stays null if player preparation
	 * throws, and onClick checks for that before playing.
	 */
	private Listener.TimeData[] datas;
	/**
	 * Incremented by getDatas for each slot whose status1 has bit 0x08 set, then shown once by
	 * initUI.
	 */
	private int beatTimes;
	private int currRate;
	private String toatTimeStr = "00:00";
	private AlertDialog isDownloadDialog;
	private AlertDialog queryRemainDialog;
	private boolean isBig = false;
	private AlertDialog enterPhoneAndPasswordDialog;
	private TextView queryTextTv = null;
	private EditText queryEditText = null;
	private Button queryPosiBtn = null;
	private Button queryNegaBtn = null;
	public int remainUpLoadTimes;
	private final int MSG_REMAIN_UPLOAD_TIMES = 0;
	private final int MSG_ERR = 1;
	private final int EXIST = 2;
	private final int MSG_SHOW_REMAINDER = 3;
	private final int MSG_UPLOADING_FILES = 4;
	private final int NET_ERR = 5;
	private final String ERROR_MSG = "errmsg";
	private final int MSG_ERRMSG = 6;
	private final int MSG_NEXT = 7;
	private final int MSG_PROGRESS_START = 8;
	private final int MSG_PROGRESS_END = 9;
	private final int LOGIN_NOTE = 10,LOGIN_ERROR=11,UID_ERROR=12;
	private final int PWD_ERROR=13;
	private final int PARAMETERS_MISSING=14;
	private int currVoice, maxVoice;
	/**
	 * Record length in seconds, taken from the .fhr file size; it stays 0 when the file has no
	 * header.
	 */
	private int toatTime = 0;
	private String begintm = null;
	private String tlong = null;
	private AlertDialog noteDialog;
	private String edittextString=null;
	@SuppressLint("InflateParams") private String uid;
	@SuppressLint("InflateParams") private String pwd;
	private int scene = 0;
	private int dialogType = 0;
	private String pid = null;
	private String cid = null;
	/**
	 * Replaced on each onResume and unregistered in onDestroy.
	 */
	private MyVolumeReceiver mVolumeReceiver;
	
	
	/**
	 * Shows a light-themed dialog with only the given text, padded by no view spacing, which
	 * closes when the user touches outside it.
	 */
	@SuppressLint("NewApi")
	private void showCommonDialog(String txt) {
		AlertDialog.Builder builder = null;
		AlertDialog dialog;
		builder = new AlertDialog.Builder(RecordTocoPromptUploadActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		dialog = builder.create();
		View view = View.inflate(RecordTocoPromptUploadActivity.this, R.layout.dialog_common, null);
		TextView com_dlg_content_tv = (TextView) view.findViewById(R.id.tv_common);
		com_dlg_content_tv.setText(txt);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Mirrors system volume changes, including those made by onKeyDown, back onto the seek bar.
	 */
	@SuppressLint("HandlerLeak")
	private class MyVolumeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
				int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前的媒体音量
				// Maximum volume is set straight to the bar's maximum instead of being converted
				// through VolumeController.
				if (currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
					volumeSb.setProgress(volumeSb.getMax());
				} else {
					volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume,
							audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
				}
			}
		}
	}
	
	
	
	
	/**
	 * Runs on the main thread and handles the EXIST, MSG_UPLOADING_FILES, NET_ERR and MSG_ERRMSG
	 * messages; playR is also posted here.
	 */
	private Handler handler = new Handler() {

		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case EXIST:
				showToast(getString(R.string.file_exist));
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			case MSG_UPLOADING_FILES:
				uploadDataStart();
				break;

			case NET_ERR:
				String txt = getResources().getString(R.string.no_network);
				showCommonDialog(txt);
				break;

			case MSG_ERRMSG:
				String errmsg = msg.getData().getString(ERROR_MSG); //$NON-NLS-1$
				showCommonDialog(getResources().getString(R.string.no_network));
				handler.sendEmptyMessage(MSG_PROGRESS_END);
				break;
			}

		};
	};
	private String details = null;

	/**
	 * initData must run before initUI, because initUI reads the player, datas and beatTimes that
	 * initPlay fills in.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_toco_prompt_upload);
		initData();
		initUI();

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// toatTimeStr was already set by initPlay inside initData, so the total shows before
		// playback starts.
		timingTv.setText("00:00/" + toatTimeStr);
		SharedPreferences sp = getSharedPreferences("config", 0);
		cid = sp.getString("cid", "");
		pid = sp.getString("pid", "");

	}

	/**
	 * Reschedules itself every 500 ms, matching the slot width, so each display refresh can land
	 * on a new slot; play(), pause() and onCompletion start and stop the loop.
	 */
	Runnable playR = new Runnable() {

		@Override
		public void run() {
			int milliseconds = player.getCurrentPosition();
			setRate(milliseconds);
			handler.postDelayed(playR, 500);
		}

	};

	/**
	 * Binds the views, wires the volume bar both ways, and hands the decoded slots and the player
	 * to the chart view.
	 */
	private void initUI() {

		backBtn = (ImageView) findViewById(R.id.img_backAdd);
		titleTv = (TextView) findViewById(R.id.tv_text);
		beatTimesTv = (TextView) findViewById(R.id.record_beat_times_tv);
		mPlayingTv = (TextView) findViewById(R.id.record_playing_tv);
		rateTv = (TextView) findViewById(R.id.record_heart_rate_tv);
		tocoTv = (TextView) findViewById(R.id.record_toco_tv);
		timingTv = (TextView) findViewById(R.id.record_timing_tv);
		recordView = (RecordTocoEcgView) findViewById(R.id.record_self_erv);
		uploadBtn = (TextView) findViewById(R.id.record_upload_btn);
		playIv = (ImageView) findViewById(R.id.iv_play_record);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeSb = (SeekBar) findViewById(R.id.fl_volume_sb);

		volumeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// Only user drags change the stream volume, so setProgress calls from
				// MyVolumeReceiver do not write the volume back.
				if (fromUser) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							VolumeController.getVolumeByProgress(progress, seekBar.getMax(),
									audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
							0);
				}
			}
		});

		// Sets the bar once from the current volume, because the receiver reports only later
		// changes.
		int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前的媒体音量
		if (currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
			volumeSb.setProgress(volumeSb.getMax());
		} else {
			volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume,
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
		}

		backBtn.setOnClickListener(this);
		uploadBtn.setOnClickListener(this);
		playIv.setOnClickListener(this);

		titleTv.setText(ShareManager.getPregnant(this).preweek);
		beatTimesTv.setText(Integer.toString(beatTimes));
		recordView.setDatas(datas);
		recordView.setMediaPlay(player);
	}

	/**
	 * Reads the record name and the "FS" byte (default 0) from the launching intent; the files are
	 * looked up in Utils.RecordFile.
	 */
	private void initData() {

		fName = getIntent().getStringExtra("f_name");
		fState = getIntent().getByteExtra("FS", (byte) 0);
		recordPath = Utils.RecordFile;
		initPlay();
	}

	private void initPlay() {
		player = new MediaPlayer();
		player.setOnCompletionListener(mpCompleListener);
		player.setOnSeekCompleteListener(mpSeekListener);
		try {
			File mRecordPathMp3 = new File(recordPath, fName + ".mp3"); //$NON-NLS-1$
			// If the mp3 is missing, no data source is set, so prepare() throws, the catches below
			// swallow it, and datas stays null.
			if (mRecordPathMp3.exists()) {
				player.setDataSource(mRecordPathMp3.toString());
			}
			player.prepare();
			long length = player.getDuration();
			// datas is built before toatTime, and getDatas also counts beatTimes as a side effect.
			datas = getDatas(length);
			total = player.getDuration();
			String fhrFileName = fName + ".fhr";
			File fhrFile = new File(recordPath, fhrFileName);
			FhrHeader fh = new FhrHeader();
			fh.readFromFile(fhrFile);
			if (fh.isHaveHead()) {
				// Each second of record takes 24 bytes after the header (four 6-byte records, two
				// per 500 ms slot); for example, 7200 bytes after the header gives 300 seconds.
				toatTime = (int) ((fhrFile.length() - FhrHeader.LENGTH) / 24);
			}
			toatTimeStr = Listener.formatTime(toatTime);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * At the end of playback, stops the refresh loop, shows the pause icon, and pins the display
	 * to the last slot with the full total time; exceptions from that update are ignored.
	 */
	private MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			playIv.setBackgroundResource(R.drawable.pause_button_selector);
			handler.removeCallbacks(playR);
			try {
				setRate(datas.length - 1, toatTimeStr);
			} catch (Exception e) {
			}
		}
	};
	/**
	 * Refreshes the display right after a seek, because playR may not be running while paused.
	 */
	private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			int milliseconds = player.getCurrentPosition();
			setRate(milliseconds);
		}
	};

	/**
	 * Turns a playback position into a slot; for example, 12,750 ms gives index 25 and the elapsed
	 * time of 12 seconds.
	 */
	private void setRate(int milliseconds) {
		recordView.setTime(milliseconds);

		String currStr = Listener.formatTime(milliseconds / 1000);
		int index = milliseconds / 500;
		setRate(index, currStr);
	}

	private void setRate(int index, String currStr) {
		timingTv.setText(currStr + "/" + toatTimeStr);

		// The time text is always updated, but out-of-range indexes leave the rate and toco fields
		// unchanged.
		if (index >= datas.length || index < 0) {
			return;
		}

		TimeData data = datas[index];

		// Heart rates outside 50–210 show the "no data" string instead of a number, yet currRate
		// still takes the raw value.
		if (data.heartRate >= 50 && data.heartRate <= 210) {

			rateTv.setText(String.valueOf(data.heartRate));
		} else {
			rateTv.setText(getString(R.string.data_none));
		}
		currRate = data.heartRate;
		tocoTv.setText(String.valueOf(data.tocoWave));
	}

	/**
	 * Decodes the .fhr file into length/500 slots; for example, 60,000 ms of audio gives 120
	 * slots.
	 */
	private TimeData[] getDatas(long length) {

		int total = (int) (length / 500);

		TimeData[] datas = new TimeData[total];

		String fhrFilePath = new File(recordPath, fName + ".fhr").getAbsolutePath();
		int index = 0;
		// canUse flips on every 6-byte record, so records are taken in pairs: the first only
		// supplies status bytes, and the second supplies the values for one slot.
		Boolean canUse = true;
		int status1_nouse = 0;
		int status2_nouse = 0;
		try {
			FhrHeader fh = new FhrHeader();
			fh.readFromFile(new File(fhrFilePath));
			FileInputStream fis = new FileInputStream(fhrFilePath);
			if (fh.isHaveHead()) {
				// Skips the header so reading starts at the first record.
				fis.skip(fh.length);
			}
			byte[] buffer = new byte[1020];
			int len = fis.read(buffer);
			while (len > 0) {
				// Stops at the last full 6-byte record in the chunk; since the flag lives outside
				// the loop, pairing carries over between reads.
				for (int j = 0; j <= len - 6; j += 6) {
					if (canUse == false) {
						canUse = true;
					} else {
						canUse = false;
					}

					if (canUse == false) {
						// The first record of a pair stores its status bytes for merging into the
						// next slot.
						status1_nouse = buffer[j + 3] & 0xff;
						status2_nouse = buffer[j + 4] & 0xff;
					}

					if (canUse == true) {
						boolean manualBeat = true;

						// Once every slot is filled, the rest of the file is ignored; the finally
						// block then has nothing left to pad.
						if (index >= total) {
							fis.close();
							return datas;
						}

						datas[index] = new TimeData();

						datas[index].heartRate = buffer[j] & 0xff;
						datas[index].tocoWave = buffer[j + 1] & 0xff;
						datas[index].afmWave = buffer[j + 2] & 0xff;
						// Status bits from both records of the pair are ORed, so a flag set in
						// either record counts for the slot.
						datas[index].status1 = (buffer[j + 3] & 0xff) | status1_nouse;
						datas[index].status2 = (buffer[j + 4] & 0xff) | status2_nouse;

						// Bit 0x08 of the merged status1 marks beatZd, and bit 0x04 marks beatBd.
						if ((datas[index].status1 & 0x08) != 0) {
							datas[index].beatZd = 1;
						} else {
							datas[index].beatZd = 0;
						}
						if ((datas[index].status1 & 0x04) != 0) {
							datas[index].beatBd = 1;
						} else {
							datas[index].beatBd = 0;
						}
						// manualBeat is always true here, so every slot with beatZd set adds one
						// to beatTimes.
						if (manualBeat && datas[index].beatZd == 1) {
							beatTimes++;
						} else {
							datas[index].beatZd = 0;
						}
						index++;
					}
				}
				len = fis.read(buffer);
			}
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Pads any slots left after a short file or an IOException with TimeData(0, 0), so
			// callers never index a null entry; if the file cannot be opened, every slot is
			// padded.
			while (index < total) {
				datas[index++] = new TimeData(0, 0);
			}
		}
		return datas;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_backAdd:
			finish();
			break;
		case R.id.iv_play_record:
			// The icon shows the pause image while stopped and the play image while playing, and
			// playback can start only once datas exists.
			if (player.isPlaying()) {
				pause();
				playIv.setBackgroundResource(R.drawable.pause_button_selector);
			} else if (datas != null) {
				play();
				playIv.setBackgroundResource(R.drawable.play_button_selector);
			}
			break;
		case R.id.record_upload_btn:
			// Integer division in seconds: 117,999 ms gives 117 and shows the note dialog, while
			// 118,000 ms passes.
			if (total / 1000 < 118){
				showRecordDialog(getString(R.string.monitor_note));
			}	
			else {
				// surplusNum is parsed as an integer, and a value of 0 blocks the upload with a
				// dialog.
				if (Integer.parseInt(ShareManager.getPregnant(this).surplusNum) == 0) {
					showRecordDialog(getString(R.string.monitor_times));
				} else {
					// Playback is paused before leaving, so audio and the refresh loop stop.
					pause();
					uploadDataStart();
				}
			}
			break;
		}
	}
	/**
	 * Shows a MyDialog with one button that only dismisses it.
	 */
	private void showRecordDialog(String message) {
		MyDialog.Builder builder = new MyDialog.Builder(this, message, false);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * 去除特殊字符
	 * 
	 * @throws PatternSyntaxException
	 */
	public String StringFilter(String str) throws PatternSyntaxException {
		// Removes the characters / < > | [ ] { } and " and trims the ends; for example, " a<b>/c "
		// becomes "abc".
		String regEx = "[/\\<>|\\[\\]\\{\\}\"]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/** 提示窗口 **/
	public void showUploadSuccessDialog(String txt) {

		// One AlertDialog is created lazily and reused for every later call.
		if (noteDialog == null) {
			noteDialog = new AlertDialog.Builder(this).create();
		}
		if (this == null || this == null || RecordTocoPromptUploadActivity.this.isFinishing()) {
			return;
		}
		// The dialog is shown before its window content is replaced with the custom layout.
		noteDialog.show();
		Window window = noteDialog.getWindow();
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_note, null);
		TextView choice_dlg_content_tv = (TextView) layout.findViewById(R.id.choice_dlg_content_tv);
		choice_dlg_content_tv.setText(txt);
		Button mPositiveBtn = (Button) layout.findViewById(R.id.choice_dlg_posi_btn);
		Button mNegativeBtn = (Button) layout.findViewById(R.id.choice_dlg_nega_btn);
		mPositiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noteDialog.dismiss();
			}
		});

		mNegativeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noteDialog.dismiss();
			}
		});

		// Width is always size280; height is size160 when dialogType is 2, size180 for a Chinese
		// locale, and size220 otherwise.
		if (dialogType == 2) {
			int backgroundWidth = (int) getResources().getDimension(R.dimen.size280);
			int backgroundHeight = (int) getResources().getDimension(R.dimen.size160);
			LayoutParams Params = new LayoutParams(backgroundWidth, backgroundHeight);
			Params.gravity = Gravity.CENTER;
			window.setContentView(layout, Params);
		} else if (isZh()) {
			int backgroundWidth = (int) getResources().getDimension(R.dimen.size280);
			int backgroundHeight = (int) getResources().getDimension(R.dimen.size180);
			LayoutParams Params = new LayoutParams(backgroundWidth, backgroundHeight);
			Params.gravity = Gravity.CENTER;
			window.setContentView(layout, Params);
		} else {
			int backgroundWidth = (int) getResources().getDimension(R.dimen.size280);
			int backgroundHeight = (int) getResources().getDimension(R.dimen.size220);
			LayoutParams Params = new LayoutParams(backgroundWidth, backgroundHeight);
			Params.gravity = Gravity.CENTER;
			window.setContentView(layout, Params);
		}
		noteDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Checks whether the current locale's language code ends with "zh".
	 */
	public boolean isZh() {
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			return true;
		} else {
			return false;
		}

	}

	private void play() {
		player.start();
		// The first refresh runs 100 ms after start; playR then repeats every 500 ms.
		handler.postDelayed(playR, 100);
	}

	/**
	 * Always removes pending refreshes, even when the player was not playing.
	 */
	private void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
		handler.removeCallbacks(playR);
	}

	File fhrSF = null;
	File fhrTF = null;
	File wavF = null;
	String token = null;
	String setAsk = null;
	String bluetoothName = null;
	

	/**
	 * 上传录音功能
	 */
	public void uploadDataStart() {
		// Passes the record name as both the audio and the fhr name, along with fixed "23" and
		// "12" ids and isReply set to false.
		Intent intent = new Intent(this, SubmitConsultationActivity.class);
		intent.putExtra("audname", fName);
		intent.putExtra("insuredId", "23");
		intent.putExtra("configId", "12");
		intent.putExtra("fhrname", fName);
		intent.putExtra("isReply", false);
		
		startActivity(intent);
	}

	/** 注册音量变化广播 */
	private void myRegisterReceiver() {
		// Unregisters the previous receiver so repeated onResume calls do not stack registrations.
		if (mVolumeReceiver != null) {
			unregisterReceiver(mVolumeReceiver);
		}
		mVolumeReceiver = new MyVolumeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		registerReceiver(mVolumeReceiver, filter);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mAudioManager != null) {
				currVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Clamped to [0, maxVoice], with maxVoice read once in onCreate.
				currVoice = currVoice + 1;
				if (currVoice > maxVoice) {
					currVoice = maxVoice;
				}
				// Flags of 0 change the volume without showing the system volume panel; the seek
				// bar follows through MyVolumeReceiver.
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice, 0);
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mAudioManager != null) {
				currVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				currVoice = currVoice - 1;
				if (currVoice < 0) {
					currVoice = 0;
				}
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice, 0);
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Registers the volume receiver and reloads "scene" from the "config" preferences each time
	 * the activity returns to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		myRegisterReceiver();
		
		SharedPreferences sp = getSharedPreferences("config", 0);
		scene = sp.getInt("scene", 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen pauses audio and the refresh loop but keeps the position.
		pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pause();
		// After release() the player cannot be used again, so it is stopped only here, at
		// destruction.
		player.stop();
		player.release();
		unregisterReceiver(mVolumeReceiver);
		handler.removeCallbacks(playR);
		
	}
}
