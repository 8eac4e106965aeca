/*
 * Runs a live fetal monitoring screen for a Bluetooth probe, and can record a session. It binds to
 * BluetoothService and passes it the device and a callback; once connected, a DataThread starts.
 * The callback packs each FhrData sample into status bytes and posts its readings to the
 * main-thread handler. A 500 ms timer turns the latest readings into TimeData for the chart and
 * the Listener, then sends REFRESH. REFRESH drives the high/low heart-rate alerts, the toco
 * display and the recording clock, and ends a recording after monitorMaxTime by opening the upload
 * prompt.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.util.luckheart.VolumeController;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordTocoPromptUploadActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.WaveFile;
import cn.solvelia.taifu.yunyibao.ui.heart.fragment.RecordFragment;
import cn.solvelia.taifu.yunyibao.ui.heart.test.Test;
import cn.solvelia.taifu.yunyibao.ui.heart.view.MonitorTocoEcgView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import com.taltavel.lmtpdecorder.data.FhrData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorTocoActivity extends BaseActivity implements View.OnClickListener {
   
    private ImageView back;
    private TextView titleName;

 	/**
 	 * Set only by the field declarations in this class; the sample bytes actually sent for
 	 * analysis are built into fhr instead.
 	 */
 	private byte[] currBs;
	private ImageView heartBeatIv;
	private ImageView signalIv;
	private ImageView batteryIv;
	private TextView timingTv;
	private TextView timeTv;
	/**
	 * Latches meaning a 15 s high or low alert timer is pending or has fired, so REFRESH posts
	 * each runnable once per excursion.
	 */
	private boolean isRunningHigh = false;
	private boolean isRunningLow = false;
	private ImageView beatIb;
	private ImageView tocoReset;
	private TextView tocoValueTv;
	private TextView signal_test;
	private TextView fhrAlertTv;
	private TextView beatTimesTv;
	private TextView heartRateTv;
	private DataThread dataThread;
	private SeekBar volumeSb;
	/**
	 * Blink phase flipped every 500 ms by mBlinkTimer, alternating the alert text between
	 * transparent and red.
	 */
	private boolean change = false;
	private Timer mBlinkTimer;
	/**
	 * Message codes for the delayed alert runnables, not heart-rate limits; the limits are written
	 * inline in REFRESH.
	 */
	public final static int HIGH = 110;
	public final static int LOW = 119;
	private SoundPool mSoundPool = null;
	private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	private MonitorTocoEcgView ecgView;

	private TextView contorlBtn;
	public final static int BEAT = 2;
	public final static int ERROR = 3;
	public final int REFRESH = 1;
	private int heartRate;
	private int tocoWave;
	private int afmWave;
	private int signal;
	private int probeBattery;
	private final int SIGNAL_NONE = 0;
	private final int SIGNAL_LOW = 1;
	private final int SIGNAL_HIGH = 2;
	private final int SIGNAL_FULL = 3;
	private final int BATTERY0 = 0;
	private final int BATTERY1 = 1;
	private final int BATTERY2 = 2;
	private final int BATTERY3 = 3;
	private final int BATTERY4 = 4;
	private boolean isLowBattery = false;
	private AudioManager audioManager;
	private MyVolumeReceiver mVolumeReceiver;
	private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
			Locale.getDefault());
	/**
	 * The probe reports signal and battery as small level codes, matched in showSignal and
	 * showProbeBattery.
	 */
	private boolean isBig = false;
	private BluetoothService mBluetoothService = null;
	/**
	 * The device and callback are handed over before start() so the first samples already reach
	 * mCallback; startListen then begins the 500 ms sampling timer.
	 */
	private ServiceConnection mSCon = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBluetoothService = ((BluetoothService.BluetoothBinder) service).getService();
			mBluetoothService.setBluetoothDevice(mBtDevice);
			mBluetoothService.setCallback(mCallback);
			mBluetoothService.start();
			startListen();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBluetoothService = null;
		}
	};

	private String isBle = null;
	private boolean mIsBound = false;
	private boolean isListen = false;
	private boolean isRecord = false;
	/**
	 * Recording limit in the units of Listener.secTime; REFRESH sets it to 0 after the first
	 * auto-stop so the check fires once.
	 */
	private int monitorMaxTime = 300;
	private int scene = 0;
	public boolean serveiceBindFlag = false;
	public BluetoothAdapter mBluetoothAdapter = null;
	public BluetoothDevice mBtDevice;
	
	private final int MSG_SERVICE_INFOR = 10;
	private final int MSG_SERVICE_STATUS = 11;
	private final int MSG_DIS = 12;
	
	/**
	 * Shared with every ecgView instance, so the plotted history survives the layout swap in
	 * onConfigurationChanged.
	 */
	private LinkedList<Listener.TimeData> dataList = new LinkedList<Listener.TimeData>();

	/**
	 * Created on the main thread, so messages posted here from the service callback and timer
	 * threads update views on the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFRESH:
				// Strict bounds: 160 and 240 are not high, and 30 and 110 are not low. A rate held
				// at, say, 170 across 30 REFRESH ticks (15 s) lets highAlert fire. One dip back
				// into the normal range clears both latches and cancels both pending alerts.
				if (heartRate > 160 && heartRate < 240) {
					isRunningLow = false;
					alertHandler.removeCallbacks(lowAlert);
					if (!isRunningHigh) {
						fhrAlertTv.setVisibility(View.INVISIBLE);
						isRunningHigh = true;
						alertHandler.postDelayed(highAlert, 15000);
					}
				} else if (heartRate > 30 && heartRate < 110) {
					if (isRunningHigh) {
						isRunningHigh = false;
						alertHandler.removeCallbacks(highAlert);
					}
					if (!isRunningLow) {
						fhrAlertTv.setVisibility(View.INVISIBLE);
						isRunningLow = true;
						alertHandler.postDelayed(lowAlert, 15000);
					}
				} else {
					isRunningHigh = false;
					isRunningLow = false;
					fhrAlertTv.setVisibility(View.INVISIBLE);
					alertHandler.removeCallbacks(highAlert);
					alertHandler.removeCallbacks(lowAlert);
				}

				// Toco is shown only in 0..100; any other value shows the no-data string.
				if (tocoWave <= 100 && tocoWave >= 0) {
					tocoValueTv.setText(Integer.toString(tocoWave));
				} else {
					tocoValueTv.setText(R.string.data_none);
				}

				if (isRecord) {
					timingTv.setText(dataThread.listener.timing);
					contorlBtn.setText(R.string.stop_record);
					if (monitorMaxTime > 0) {
						// Example: with monitorMaxTime 300, the tick where secTime reaches 300
						// stops recording and opens the upload prompt with the newest local file
						// name.
						if (dataThread.listener.secTime >= monitorMaxTime) {
							monitorMaxTime = 0;
							stopRecord();
							contorlBtn.setText(R.string.start_record);
							RecordFragment netRecordFragment = new RecordFragment();
							netRecordFragment.scanLocalFiles();
							String name = "";
							if (RecordFragment.mDataItems.size() > 0) {
								// Strips the extension after the first dot, so "abc.wav" becomes
								// "abc".
								name = RecordFragment.mDataItems.get(0).getName()
										.split("\\.")[0];
							}

							Intent intent = new Intent(MonitorTocoActivity.this,
									RecordTocoPromptUploadActivity.class);
							intent.putExtra("f_name", name);
							startActivity(intent);
							finish();
						}
					}
				}
				break;
			case HIGH:
				fhrAlertTv.setVisibility(View.VISIBLE);
				fhrAlertTv.setText(R.string.high);
				break;
			case LOW:
				fhrAlertTv.setVisibility(View.VISIBLE);
				fhrAlertTv.setText(R.string.low);
				break;
			case  MSG_SERVICE_INFOR:
				contorlBtn.setEnabled(true);
				dismissDialog();
				heartRate = msg.getData().getInt("fhr1");
				signal = msg.getData().getInt("fhrSignal");
				probeBattery = msg.getData().getInt("devicePower");
				tocoWave = msg.getData().getInt("toco");
				afmWave = msg.getData().getInt("afm");

				// Rates outside 30..240 show the no-data string; the battery icon is updated on
				// every sample whatever the rate.
				if (heartRate < 30 || heartRate > 240) {
					heartRateTv.setText(R.string.data_none);
				} else {
					if (heartBeatIv != null) {
						heartRateTv.setText(Integer.toString(heartRate));
					}
				}
				showProbeBattery(probeBattery);

				break;
			case MSG_SERVICE_STATUS:
				String status = msg.getData().getString("status");
				if(status != null){
					Log.e("TAG", "------------"+status);
					String readFailedStatus = "读取数据异常，蓝牙断开";
					String noSocketStatus = "获取Socket失败";
					// Only these two service statuses, a read failure with the link dropped and a
					// failure to get a socket, tear the screen down; any other status is only
					// logged.
					if(status.equals(readFailedStatus) || status.equals(noSocketStatus)){
						stopListen();
						clearDataShow();
						
						// Listeners are removed so the beat, toco-reset and record controls do
						// nothing after the link is lost.
						beatIb.setOnClickListener(null);
						tocoReset.setOnClickListener(null);
						fhrAlertTv.setVisibility(View.INVISIBLE);
						contorlBtn.setOnClickListener(null);
						String txt = getResources().getString(R.string.exception_exit);
						showNoteDialog(txt);
						dismissDialog();
					}
				}
				break;
			case MSG_DIS:
				dismissDialog();
				contorlBtn.setEnabled(true);
				// Follow-up sent after the 10 s timeout from onCreate, once the waiting dialog is
				// dismissed and the control button is enabled.
				MonitorTocoActivity.this.handler.sendEmptyMessage(MSG_SERVICE_STATUS);
				break;
			}
		};
	};
	private Handler alertHandler = new Handler();

	Runnable highAlert = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(HIGH);
		}
	};
	Runnable lowAlert = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(LOW);
		}
	};

	/**
	 * Owns one listening session: a Timer that samples the current readings every 500 ms, a
	 * BeatThread paced by the heart rate, and the Listener that accumulates timing, beat counts
	 * and the saved data.
	 */
	private class DataThread extends Thread {
		boolean isRun = true;

		BeatThread beatThread = new BeatThread();
		Listener listener = new Listener(MonitorTocoActivity.this);

		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// Bit 2 of status1 holds the afm flag packed by dispData.
				int afmFlag = (status1 & 0x04) >> 2;
				
				// Built from the latest values written by the callback thread; the same object
				// goes to the chart and the Listener.
				Listener.TimeData timeData = new Listener.TimeData(
						heartRate, tocoWave, afmWave,
						status1, status2, 0);
				ecgView.addBeat(timeData);
				listener.addBeat(timeData);

				beatThread.rate = heartRate;
				handler.sendEmptyMessage(REFRESH);
			}
		};

		/**
		 * Only schedules the timer and starts BeatThread, then returns; the sampling continues on
		 * the Timer's own thread.
		 */
		public void run() {
			timer.schedule(timerTask, 0, 500);
			beatThread.start();
		}

		/**
		 * Cancels the beat thread and the timer first, and drops queued REFRESH messages, so no
		 * sample arrives after listener.save() has run.
		 */
		public void stopSelf() {
			beatThread.stopSelf();
			timerTask.cancel();
			timer.cancel();
			handler.removeMessages(REFRESH);
			listener.save();

			isRun = false;
		}
	}

	/**
	 * Sends BEAT at an interval set by the last heart rate copied in by the sampling task.
	 */
	private class BeatThread extends Thread {
		private boolean isRun = true;
		private int rate;

		public void run() {
			while (isRun) {
				// Example: rate 120 sleeps 30000/120 = 250 ms between BEAT messages; a rate of 0
				// or less polls every 300 ms until a rate arrives.
				if (rate > 0) {
					try {
						sleep(30000 / rate);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(BEAT);
				} else {
					try {
						sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		}

		public void stopSelf() {
			isRun = false;
			handler.removeMessages(BEAT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor_toco);
		mWaveFile = new WaveFile(this);
		// If no data arrives within 10 s, MSG_DIS dismisses the waiting dialog and enables the
		// control button.
		handler.sendEmptyMessageDelayed(MSG_DIS, 10000);
		initView();
		ecgView.setDataList(dataList);
		mBtDevice = getIntent().getParcelableExtra(
				BluetoothDevice.EXTRA_DEVICE);
		isBle = getIntent().getStringExtra("android.bluetooth.device.extra.BLEMARK");
		bindFhrService();

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Blinks the alert text every 500 ms while the activity lives; onDestroy cancels this
		// timer.
		mBlinkTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (change) {
							change = false;
							if (fhrAlertTv != null) {
								fhrAlertTv.setTextColor(0x00000000);
							}
						} else {
							change = true;
							if (fhrAlertTv != null) {
								fhrAlertTv.setTextColor(0xFFFF0000);
							}

						}

					}
				});

			}
		};
		mBlinkTimer.schedule(task, 1, 500);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Swaps the portrait or landscape layout by hand and rebinds every view; initView restores
		// the beat count, rate and timing from the running DataThread.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setContentView(R.layout.activity_monitor_toco);
			initView();
			ecgView.setDataList(dataList);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.activity_monitor_toco_land);
			initView();
			ecgView.setDataList(dataList);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Looks up all views and wires their listeners; it runs again after each layout swap, so it
	 * must not assume listening has started.
	 */
	private void initView() {
		titleName = (TextView) findViewById(R.id.tv_text);
		titleName.setText(ShareManager.getPregnant(this).preweek);
		back = (ImageView) findViewById(R.id.img_backAdd);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isRecord) {
					String txtString = getResources().getString(R.string.back_note);
					showNoteDialog(txtString);
				} else {
					finish();
				}
			}
		});
		fhrAlertTv = (TextView) findViewById(R.id.fl_fh_high_tv);
		beatTimesTv = (TextView) findViewById(R.id.fl_beat_times_tv);
		// dataThread is null before the service connects, so the NullPointerException is caught to
		// leave the default text.
		try {
			int times = dataThread.listener.beatTimes;
			beatTimesTv.setText(Integer.toString(times));
		} catch (NullPointerException e) {
		}

		beatIb = (ImageView) findViewById(R.id.fl_beat_ib);
		tocoReset = (ImageView) findViewById(R.id.fl_tocoreset_ib);
		tocoValueTv = (TextView) findViewById(R.id.fl_toco_tv);
		signal_test = (TextView) findViewById(R.id.signal_test);
		heartRateTv = (TextView) findViewById(R.id.fl_heart_rate_tv);

		try {
			int rate = dataThread.beatThread.rate;
			heartRateTv.setText(Integer.toString(rate));
		} catch (NullPointerException e) {
		}
		volumeSb = (SeekBar) findViewById(R.id.fl_volume_sb);
		heartBeatIv = (ImageView) findViewById(R.id.fl_heart_beat_iv);
		signalIv = (ImageView) findViewById(R.id.fl_signal_iv);
		batteryIv = (ImageView) findViewById(R.id.fl_battery);
		timingTv = (TextView) findViewById(R.id.fl_timing_tv);
		timeTv = (TextView) findViewById(R.id.fl_time_tv);
		ecgView = (MonitorTocoEcgView) findViewById(R.id.fl_self_ev);
		contorlBtn = (TextView) findViewById(R.id.fl_contorl_btn);

		if (isRecord) {
			String time = getString(R.string.time_zero);
			try {
				time = dataThread.listener.timing;
			} catch (NullPointerException e) {
			}
			timingTv.setText(time);
		}

		beatIb.setOnClickListener(this);
		tocoReset.setOnClickListener(this);
		contorlBtn.setOnClickListener(this);

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags change the stream; programmatic setProgress calls from the
				// volume receiver would otherwise feed back into setStreamVolume.
				if (fromUser) {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
							VolumeController.getVolumeByProgress(progress,
									seekBar.getMax(), audioManager
											.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
				}
			}
		});
		int currVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At full stream volume the bar is forced to its max, so the progress conversion cannot
		// leave it short of full.
		if (currVolume == audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
			volumeSb.setProgress(volumeSb.getMax());
		} else {
			volumeSb.setProgress(VolumeController.getProgressByVolume(
					currVolume,
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					volumeSb.getMax()));
		}

	}

	/**
	 * Unregisters any earlier receiver first, because onResume calls this each time the activity
	 * returns and a second registration would duplicate updates.
	 */
	private void myRegisterReceiver() {
		if (null != mVolumeReceiver) {
			unregisterReceiver(mVolumeReceiver);
		}

		mVolumeReceiver = new MyVolumeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		registerReceiver(mVolumeReceiver, filter);
	}

	private void showNoteDialog(String txt) {
		MyDialog.Builder builder = new MyDialog.Builder(this, txt, false);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Maps signal level codes 0..3 to drawables signal_0, signal_2, signal_4 and signal_7; any
	 * other code falls back to signal_0.
	 */
	private void showSignal(int signal) {
		int id = R.drawable.signal_0;
		switch (signal) {
		case SIGNAL_NONE:
			id = R.drawable.signal_0;
			break;
		case SIGNAL_LOW:
			id = R.drawable.signal_2;
			break;
		case SIGNAL_HIGH:
			id = R.drawable.signal_4;
			break;
		case SIGNAL_FULL:
			id = R.drawable.signal_7;
			break;
		}
		signalIv.setImageResource(id);
	}

	/**
	 * Only levels 0, 2 and 4 have their own icons; other values show battery0 without the dialog.
	 * Level 0 shows the low-battery note once per screen through the isLowBattery latch.
	 */
	private void showProbeBattery(int power) {
		int id = R.drawable.battery0;
		switch (power) {
		case BATTERY0:
			id = R.drawable.battery0;
			if (!isLowBattery) {
				isLowBattery = true;
				String txtString = getResources().getString(
						R.string.low_battery_note);
				showNoteDialog(txtString);
			}
			break;
		case BATTERY2:
			id = R.drawable.battery2;
			break;
		case BATTERY4:
			id = R.drawable.battery4;
			break;
		}
		batteryIv.setImageResource(id);
	}

	/**
	 * Zeroes the cached readings as well as the views, so the next REFRESH sees rate 0 and clears
	 * any alert.
	 */
	protected void clearDataShow() {
		heartRate = 0;
		tocoWave = 0;
		afmWave = 0;
		signal = 0;
		probeBattery = 0;
		tocoValueTv.setText("0");
		heartRateTv.setText("0");
		signalIv.setImageResource(R.drawable.signal_0);
		batteryIv.setImageResource(R.drawable.battery0);
	}

	private void bindFhrService() {
		Intent bindIntent = new Intent(MonitorTocoActivity.this,
				BluetoothService.class);
		bindService(bindIntent, mSCon, Context.BIND_AUTO_CREATE);
		serveiceBindFlag = true;
	}

	private void unbindFhrDervice() {
		unbindService(mSCon);
		mBluetoothService = null;
		serveiceBindFlag = false;
	}

	@Override
	public void onClick(View v) {

		// Manual fetal-movement marks count only while recording; each one updates the Listener
		// count, the chart and the probe via setFM.
		if (v == beatIb) {
			if (isRecord) {
				dataThread.listener.beatTimes++;
				beatTimesTv.setText(Integer
						.toString(dataThread.listener.beatTimes));
				ecgView.addSelfBeat();
				mBluetoothService.setFM();
			} else {
				String msg = getString(R.string.listen_not_start);
				showToast(msg);
			}
		} else if (v == tocoReset) {
			ecgView.addTocoReset();
			if (mBluetoothService != null) mBluetoothService.setTocoReset(1);
		} else if (v == contorlBtn) {
			if (isRecord) {
				// Past 120 s of recording one confirmation text is shown, otherwise another; both
				// confirm through showMonDialog, which stops and goes to upload.
				if (dataThread.listener.secTime > 120) {
					String txt = getString(R.string.monitor_stop_note);
					showMonDialog(txt);
				} else {
					String txt = getString(R.string.monitor_completion);
					showMonDialog(txt);
				}
			} else {
				startRecord();
			}
		}
	}

	/**
	 * Guarded by isListen so a repeated service connection does not start a second DataThread.
	 */
	private void startListen() {
		if (!isListen) {
			isListen = true;
			beatTimesTv.setText(Integer.toString(0));
			tocoValueTv.setText(Integer.toString(0));
			heartRateTv.setText(Integer.toString(0));
			timingTv.setText(R.string.time_zero);
			dataThread = new DataThread();
			ecgView.clear();
			dataThread.start();
		}
	}

	/**
	 * Stops any recording first, so recordFinished and the reset views happen before the Listener
	 * is saved in DataThread.stopSelf.
	 */
	public void stopListen() {
		stopRecord();
		if (isListen) {
			isListen = false;
			if (dataThread != null) {
				dataThread.stopSelf();
			}
		}
	}

	/**
	 * Requires an active listening session and no recording in progress; otherwise it returns
	 * without changes. It resets the Listener start time and beat count and clears the chart, so
	 * the recording begins from zero.
	 */
	private void startRecord() {
		if (!(isListen) || isRecord) {
			return;
		}
		isRecord = true;
		Date date = new Date(System.currentTimeMillis());
		timeTv.setVisibility(View.VISIBLE);
		timeTv.setText(format.format(date));
		contorlBtn.setText(R.string.stop_record);
		dataThread.listener.startT = System.currentTimeMillis();
		dataThread.listener.beatTimes = 0;
		beatTimesTv.setText(Integer.toString(0));
		ecgView.clear();
		if (mBluetoothService != null) {
			Test.clean();
		}
	}
	
	/**
	 * No-op unless recording; tells the service the recording finished, after which dispData stops
	 * packing samples because isRecord is false.
	 */
	private void stopRecord() {
		if (!isRecord) {
			return;
		}
		isRecord = false;
		contorlBtn.setText(R.string.start_record);
		dataThread.listener.beatTimes = 0;
		beatTimesTv.setText(Integer.toString(0));
		timingTv.setText(R.string.time_zero);
		if (mBluetoothService != null) {
			Test.clean();
			mBluetoothService.recordFinished();
		}
	}

	/**
	 * Writes the current date and minute to timeTv.
	 */
	private void startTime() {
		long time = System.currentTimeMillis();
		int min = (int) (time % (60 * 1000));
		int i = (60 * 1000) - min;
		Date date = new Date(time);
		timeTv.setText(format.format(date));
	}

	/**
	 * Stores the user's mobile number in Utils.yn_phone before starting the recording; onDestroy
	 * clears it again.
	 */
	private void showEnterPhoneDialog() {
		Utils.yn_phone = ShareManager.getUserMobile(this);
		startRecord();
	}

	/**
	 * Dialog with confirm and cancel; confirm stops recording, finds the newest local record name
	 * and opens the upload prompt before finishing this screen.
	 */
	private void showMonDialog(String txt) {
		MyDialog.Builder builder = new MyDialog.Builder(this, txt, true);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopRecord();
				contorlBtn.setText(R.string.start_record);

				RecordFragment netRecordFragment = new RecordFragment();
				netRecordFragment.scanLocalFiles();
				String name = "";
				if (RecordFragment.mDataItems.size() > 0) {
					name = RecordFragment.mDataItems.get(0).name.split("\\.")[0];
				}
				LogUtils.d("name.>>>>>>>" + name);
				Intent intent = new Intent(MonitorTocoActivity.this,
						RecordTocoPromptUploadActivity.class);
				intent.putExtra("f_name", name);
				startActivity(intent);
				finish();
				dialog.dismiss();
			}
		}).setNegativeButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	// 当前音量和最大音量
	private int currVoice, maxVoice;
	private AudioManager mAudioManager;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) { // 音量键只调节音乐流的音量
		// Back behaves like the title-bar back button: while recording it shows a note instead of
		// leaving.
		case KeyEvent.KEYCODE_BACK:
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (isRecord) {
					String txtString = getResources()
							.getString(R.string.back_note);
					showNoteDialog(txtString);
				} else {
					finish();
				}
			}
			return true;
		// Steps the music stream by one and clamps it to 0..maxVoice, e.g. already at max 15 it
		// stays 15. Returning true stops the system from adjusting the volume again.
		case KeyEvent.KEYCODE_VOLUME_UP: // 音量增大键
			currVoice = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			currVoice++;
			if (currVoice > maxVoice) {
				currVoice = maxVoice;
			}
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice,
					0);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN: // 音量减小键
			currVoice = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			currVoice--;
			if (currVoice < 0) {
				currVoice = 0;
			}
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice,
					0);
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		currVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		myRegisterReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * stopListen runs while mBluetoothService is still set, so recordFinished reaches the service
	 * before cancel and unbind. Clearing both handlers keeps delayed alerts and messages from
	 * touching views after destroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.yn_phone = null;
		stopListen();
		mBlinkTimer.cancel();
		if (mBluetoothService != null) mBluetoothService.cancel();
		unbindFhrDervice();
		unregisterReceiver(mVolumeReceiver);
		
		handler.removeCallbacksAndMessages(null);
		alertHandler.removeCallbacksAndMessages(null);
		System.gc();
	}

	/**
	 * Keeps the seek bar in step with volume changes from any source, using the same full-volume
	 * rule as initView.
	 */
	private class MyVolumeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
				int currVolume = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);

				if (currVolume == audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
					volumeSb.setProgress(volumeSb.getMax());
				} else {
					volumeSb.setProgress(VolumeController.getProgressByVolume(
							currVolume,
							audioManager
									.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
							volumeSb.getMax()));

				}
			}
		}
	}

	/**
	 * Written by the service callback during recording and read by the 500 ms sampling task.
	 */
	byte status1 = 0;
	byte status2 = 0;
	BluetoothService.Callback mCallback = new BluetoothService.Callback() {

		@Override
		public void dispInfor(String infor) {

		}

		@Override
		public void dispServiceStatus(String sta) {
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.clear();
			bundle.putString("status", sta);
			msg.setData(bundle);
			msg.what = MSG_SERVICE_STATUS;
			MonitorTocoActivity.this.handler.sendMessage(msg);
		}
		
		@Override
		public void dispData(FhrData fhrData) {
			// Packs status1 as bits 0-1 fhrSignal, bit 2 afmFlag, bit 3 fmFlag and bit 4 tocoFlag;
			// e.g. fhrSignal 2 with afmFlag 1 gives 0x06. status2 packs bits 0-2 devicePower and
			// bits 4-7 the presence flags for fhr1, fhr2, toco and afm.
			if(isRecord){
				status1 = (byte) ((fhrData.fhrSignal & 0x03) + 
						((fhrData.afmFlag << 2) & 0x04) + 
						((fhrData.fmFlag<< 3) & 0x08) + 
						((fhrData.tocoFlag << 4 )& 0x10)) ;
				status2 = (byte) ((fhrData.devicePower & 0x07) + 
						((fhrData.isHaveFhr1 << 4)&0x10) + 
						((fhrData.isHaveFhr2 << 5)&0x20) + 
						((fhrData.isHaveToco << 6)&0x40) + 
						((fhrData.isHaveAfm << 7)&0x80)) ;
				// Six-byte record: heart rate, toco, afm, the two status bytes and a zero;
				// recordStart receives the WaveFile output name with every sample.
				fhr = new byte[]{(byte)fhrData.fhr1,fhrData.toco,fhrData.afm,status1,status2,0};
				mWaveFile.analyse(fhr, false, isRecord);
				mBluetoothService.recordStart(mWaveFile.mOutputName);
			}
			Log.e("TAG", "fhrData: "+fhrData.fhr1);
			// Readings reach the UI only through MSG_SERVICE_INFOR, so every view update from the
			// service thread happens on the main thread.
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.clear();
			bundle.putInt("fhr1", fhrData.fhr1);
			bundle.putInt("toco", fhrData.toco);
			bundle.putInt("afm",fhrData.afm);
			bundle.putInt("fhrSignal", fhrData.fhrSignal);
			bundle.putInt("devicePower", fhrData.devicePower);
			bundle.putInt("isHaveFhr1", fhrData.isHaveFhr1);
			bundle.putInt("isHaveToco", fhrData.isHaveToco);
			bundle.putInt("isHaveAfm", fhrData.isHaveAfm);
			msg.setData(bundle);
			msg.what = MSG_SERVICE_INFOR;
			MonitorTocoActivity.this.handler.sendMessage(msg);
		}
	};
	private byte[] fhr;
	private WaveFile mWaveFile = null;
	
	
}
