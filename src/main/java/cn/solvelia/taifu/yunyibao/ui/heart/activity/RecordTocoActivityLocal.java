/*
 * Plays back a stored recording: the audio file goes to a MediaPlayer, and the matching .fhr file
 * is decoded into one TimeData entry per 500 ms of audio. Setup runs inside onCreate: initData and
 * initPlay open the audio and decode the data, and only then does initUI bind the views and hand
 * datas and the player to the waveform view. While playing, a runnable posted every 500 ms reads
 * the player position and updates the timer, rate and toco text from the matching entry. Seek and
 * completion callbacks use the same display path. A broadcast receiver and the seek bar keep the
 * music-stream volume and the bar in step.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.util.luckheart.VolumeController;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener.TimeData;
import cn.solvelia.taifu.yunyibao.ui.heart.view.RecordTocoEcgView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("HandlerLeak")
public class RecordTocoActivityLocal extends BaseActivity implements OnClickListener{
	
	private ImageView backBtn;//左上角返回按钮
	private TextView titleTv;//记录名称标题
	private TextView beatTimesTv;
	private TextView mPlayingTv;
	private TextView rateTv;
	private TextView tocoTv;
	private TextView timingTv;
	private RecordTocoEcgView recordView;//胎心波形显示
	
	private TextView contorlBtn;
	
	private String fName;
	/**
	 * Picks the source of the total time shown: 0 uses the length derived from the .fhr file, 2
	 * uses the "time" extra, and any other value uses the entry count.
	 */
	private byte fState = 0;
	private File recordPath;
	private String timeLong;
	private String titleName;
	/**
	 * Total duration text shown after the slash in timingTv; it stays "00:00" if initPlay fails
	 * before computing it.
	 */
	private String toatTimeStr = "00:00";
	

	private MediaPlayer player;//音频播放
	
	private int currRate;
	
	private int beatTimes;
	/**
	 * One entry per 500 ms of audio, so index = milliseconds / 500; null if the player could not
	 * be prepared.
	 */
	private TimeData[] datas;
	private AudioManager mAudioManager;
	private int maxVoice;
	private int currVoice;
	private AudioManager audioManager;//声音控制
	private MyVolumeReceiver mVolumeReceiver;
	private SeekBar volumeSb;	
	
	private boolean isBig = false;
	
	private String details = null;

	private String fMid;
	
	private MyProgressDialog mpd;
	private static final String ERR_MSG = "errmsg";
	private int toatTime = 0;
	
	private final int MSG_ERR = 100;
	/**
	 * Shows the text stored under ERR_MSG in a MSG_ERR message as a long toast; other message
	 * codes are ignored.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_ERR:
					Bundle errInfo = new Bundle();
					errInfo = msg.getData();
					String errMsg = errInfo.getString(ERR_MSG);
					
					Toast.makeText(RecordTocoActivityLocal.this, errMsg, Toast.LENGTH_LONG).show();
					break;
				
				default:
					break;
			}
		};
	};
	
	@SuppressLint({ "HandlerLeak", "ShowToast" }) 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_toco);	
		
		// initData must run first because it builds player, datas, beatTimes and titleName, which
		// initUI passes to the views.
		initData();
		initUI();

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		// Set here because timingTv only exists after initUI, and toatTimeStr was computed during
		// initData.
		timingTv.setText("00:00/" + toatTimeStr);
	}
	
	private void initUI(){
		
		backBtn = (ImageView) this.findViewById(R.id.img_backAdd);
		titleTv = (TextView) this.findViewById(R.id.tv_text);
		beatTimesTv = (TextView) this.findViewById(R.id.record_beat_times_tv);
		mPlayingTv = (TextView) this.findViewById(R.id.record_playing_tv);
		rateTv = (TextView) this.findViewById(R.id.record_heart_rate_tv);
		tocoTv = (TextView) this.findViewById(R.id.record_toco_tv);
		timingTv = (TextView) this.findViewById(R.id.record_timing_tv);
		recordView = (RecordTocoEcgView) this.findViewById(R.id.record_self_erv);
		
		contorlBtn = (TextView) this.findViewById(R.id.record_contorl_btn);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		volumeSb = (SeekBar) this.findViewById(R.id.fl_volume_sb);
		volumeSb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			// Only user drags change the system volume, so setProgress calls from the receiver do
			// not write the volume back.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if(fromUser){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, VolumeController.getVolumeByProgress(progress, seekBar.getMax(), audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
				}
			}
		});
		int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// At full volume the bar is pinned to its maximum so the progress conversion cannot leave
		// it slightly short.
		if(currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)){
			volumeSb.setProgress(volumeSb.getMax());
		}else{
			volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
		}
		
		backBtn.setOnClickListener(this);
		contorlBtn.setOnClickListener(this);
		
		titleTv.setText(titleName);
		beatTimesTv.setText(Integer.toString(beatTimes));
		// The waveform view shares the same entry array and player that drive the text fields.
		recordView.setDatas(datas);
		recordView.setMediaPlay(player);
	}
	private void initData() {
		fName = this.getIntent().getStringExtra("f_name");
		fState = this.getIntent().getByteExtra("FS", (byte) 0);
		recordPath = Utils.RecordFile;	
		timeLong = this.getIntent().getStringExtra("time");
		if(StringUtils.isEmpty(this.getIntent().getStringExtra("pregnancy")) == false){
			titleName = this.getIntent().getStringExtra("pregnancy");
		}
		initPlay();
	}
	
	/**
	 * An .mp3 file wins over a .wav of the same name. If neither exists, prepare throws
	 * IllegalStateException, which is caught, so datas stays null and the play button then does
	 * nothing.
	 */
	private void initPlay() {
		player = new MediaPlayer();
		player.setOnCompletionListener(mpCompleListener);
		player.setOnSeekCompleteListener(mpSeekListener);
		try {
			File mRecordPathMp3 = new File(recordPath, fName + ".mp3");
			File mRecordPathWav = new File(recordPath, fName + ".wav");
			if(mRecordPathMp3.exists()) {
				mRecordPathMp3.length();
				player.setDataSource(mRecordPathMp3.toString());
			} else if(mRecordPathWav.exists()) {
				player.setDataSource(mRecordPathWav.toString());
			}
			player.prepare();
			long length = player.getDuration();
			// Array length follows the audio duration, not the data file size.
			this.datas = getDatas(length);
			player.getDuration();
			String fileName = fName + ".fhr";
			File f = new File(recordPath,fileName);
			
			FhrHeader fh = new FhrHeader();
			fh.readFromFile(f);
			// each second of recording takes 24 bytes after the header
			if (fh.isHaveHead())
				toatTime = (int) ((f.length() - FhrHeader.LENGTH)/ 24L) ;
			if(this.fState == 0 && toatTime != 0)
				toatTimeStr = Listener.formatTime(toatTime);
			else if(this.fState == 2 && timeLong != null)
				toatTimeStr = Listener.formatTime(Integer.valueOf(timeLong));
			else
				toatTimeStr = Listener.formatTime(this.datas.length/2);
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
	 * Repeats itself every 500 ms, the width of one entry, until pause, completion or onDestroy
	 * removes it.
	 */
	private Runnable playR = new Runnable() {
		public void run() {
			int milliseconds = player.getCurrentPosition();
			setRate(milliseconds);
			handler.postDelayed(playR, 500L);
		}
		
	};
	
	private OnCompletionListener mpCompleListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			contorlBtn.setText(R.string.play);
			// Stops the update loop and shows the last entry against the total time. Any
			// exception, such as datas being null, is swallowed.
			handler.removeCallbacks(playR);			
			try{
				setRate(datas.length - 1, toatTimeStr);
			}catch(Exception e){}
		}
		
	};
	
	
	private OnSeekCompleteListener mpSeekListener = new OnSeekCompleteListener() {
		public void onSeekComplete(MediaPlayer mp) {
			int milliseconds = player.getCurrentPosition();
			setRate(milliseconds);
		}
	};
	
	/**
	 * Maps a player position to an entry: 7,250 ms gives index 14 and a clock of 7 seconds.
	 */
	private void setRate(int milliseconds) {
		recordView.setTime(milliseconds);
		String currStr = Listener.formatTime(milliseconds / 1000);
		int cnt = milliseconds / 500;
		setRate(cnt, currStr);
	}
	
	private void setRate(int cnt, String currStr) {
		timingTv.setText(currStr + "/" + toatTimeStr);
		// Positions past the data, or negative ones, still update the clock but leave the other
		// fields as they were.
		if (cnt >= datas.length || cnt < 0)
			return;
		TimeData data = datas[cnt];
		// Rates outside 50–210 show the "no data" string, but currRate still keeps the raw value.
		if(data.heartRate >= 50 && data.heartRate <= 210)
			rateTv.setText(String.valueOf(data.heartRate));
		else
			rateTv.setText(getString(R.string.data_none));
		currRate = data.heartRate;
		tocoTv.setText(String.valueOf(data.tocoWave));
	}
	
	/**
	 * Reads the .fhr body in 1,020-byte chunks (170 six-byte records), skipping the header when
	 * one is present. It fills at most duration/500 entries and also counts beats into beatTimes.
	 */
	private TimeData[] getDatas(long time) {
		int timeCount = (int)(time / 500);
		TimeData[] datas = new TimeData[timeCount];
		File f = new File(this.recordPath, this.fName + ".fhr");
		String fileName = f.getAbsolutePath();
			
		int position = 0;		
			FileInputStream fis = null;
			try {
				// The toggle starts true, so the first record flips it to false and is used only
				// for its status bytes. The toggle is not reset between chunks, so pairs continue
				// across chunk boundaries.
				Boolean canUse = true;
				int status1_nouse = 0;
				int status2_nouse = 0;
				FhrHeader fh = new FhrHeader();
				fh.readFromFile(f);
				fis = new FileInputStream(fileName);
				if (fh.isHaveHead())
					fis.skip(fh.length);
				byte[] bt = new byte[1020];
				int len = fis.read(bt);
				
				while (len > 0) {
					for (int i = 0; i <= len - 6; i += 6) {
						// records alternate: the first of each pair only supplies extra status bits
						if(canUse != true)
							canUse = true;
						else
							canUse = false;
						// Holds status bytes 3 and 4 of the unused record so they can be ORed into
						// the next, used record.
						if(canUse != true){
							status1_nouse = bt[i + 3] & 0x000000FF;
							status2_nouse = bt[i + 4] & 0x000000FF;
						}
						if(canUse == true){
							boolean manualBeat = true;
							// Stops reading once every entry is filled; the finally block still
							// runs, but it has nothing left to pad.
							if (position >= timeCount) {								
								fis.close();
								return datas;
							}
							datas[position] = new TimeData();
							datas[position].heartRate = bt[i] & 0x000000FF;
							datas[position].tocoWave = bt[i + 1] & 0x000000FF;
							datas[position].afmWave = bt[i + 2] & 0x000000FF;
							datas[position].status1 = (bt[i + 3]& 0x000000FF) | status1_nouse;
							datas[position].status2 = (bt[i + 4]& 0x000000FF) | status2_nouse;
							// beatZd and beatBd are set from bits 8 and 4 of the combined status1.
							if(datas[position].status1 == 8 || (datas[position].status1 & 8) != 0)
								datas[position].beatZd = 1;
							else
								datas[position].beatZd = 0;
							if(datas[position].status1 == 4 || (datas[position].status1 & 4) != 0)
								datas[position].beatBd = 1;
							else
								datas[position].beatBd = 0;
							// Every beatZd entry is counted, so beatTimes is the number of
							// half-second entries with bit 8 set.
							if(manualBeat && datas[position].beatZd == 1)
								beatTimes++;
							else
								datas[position].beatZd = 0;
							position++;
						}
					}	
					bt = new byte[1020];
					len = fis.read(bt);
				}
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Pads entries not reached because the file was short or reading failed with
				// TimeData(0,0), so the array never holds nulls when the method returns.
				while (position < timeCount){
					datas[position++] = new TimeData(0,0);
				}				
			}
			return datas;		
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			
			case R.id.img_backAdd:
				finish();
				break;
			case R.id.record_contorl_btn:
				if (player.isPlaying()) {
					pause();
					contorlBtn.setText(R.string.play);
				} else {
					// Playback starts only if the data was decoded, since setRate indexes datas.
					if (datas != null){
						play();
						contorlBtn.setText(R.string.pause);
					}		
				}
				break;
		}
	}
	
	private void play() {
		player.start();
		// The first update comes 100 ms after start, and later ones come every 500 ms from playR.
		handler.postDelayed(playR, 100);
	}
	
	private void pause() {
		if (player.isPlaying())
			player.pause();
		// Removing the callback even when the player is not playing keeps a stale update from
		// running.
		handler.removeCallbacks(playR);
	}
	
	private Bitmap getBitmap() {
		recordView.setDrawingCacheEnabled(true);
		// Copies the drawing cache so the bitmap stays valid after caching is turned off.
		Bitmap bitmap = Bitmap.createBitmap(recordView.getDrawingCache());
		recordView.setDrawingCacheEnabled(false);
		return bitmap;
	}
	
	public File save(Bitmap bitmap) {
		// Deletes every .png already in the image folder before writing a new one, so a single
		// saved image is kept there, named by the current milliseconds.
		File imgFile = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.tmb) + "/" + getResources().getString(R.string.image));
		File[] files = imgFile.listFiles();
		if(files != null) {
			for (File file : files) {
				if(file.getName().endsWith(".png")) {
					file.delete();
				}
			}
		}
		String imgName = System.currentTimeMillis() + ".png";
		return saveImage(bitmap, imgFile, imgName);
	}
	
	public static File saveImage(Bitmap bitmap, File imgFile,String imgName) {
		return saveImage(bitmap, imgFile, imgName, CompressFormat.PNG, 100);
	}
	
	/**
	 * Returns null if bitmap or name is null, if the folder cannot be created, or if writing
	 * throws. Otherwise it returns the written file.
	 */
	public static File saveImage(Bitmap bitmap, File imgFile,
			String imgName, CompressFormat format,
			int quality) {
		File pictureFile = null;
		if (bitmap == null || imgName == null) {
			return null;
		}
		
		if(imgFile.exists() || imgFile.mkdirs()){
			pictureFile = new File(imgFile, imgName);
			BufferedOutputStream bos = null;
			try{
				bos = new BufferedOutputStream(new FileOutputStream(pictureFile));
				bitmap.compress(format, quality, bos);
			}catch(FileNotFoundException e){
				e.printStackTrace();
				pictureFile = null;
			}catch(Exception e){
				e.printStackTrace();
				pictureFile = null;
			}finally{
				// Flush and close run in finally so the stream is closed after a failed compress
				// too.
				if(bos != null){
					try{
						bos.flush();
						bos.close();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}
		}
		
		return pictureFile;
	}
	
	
	
	//音量
	private void myRegisterReceiver() {
		// onResume calls this each time, so the previous receiver is unregistered first to keep
		// registrations from stacking.
		if(mVolumeReceiver != null){
			this.unregisterReceiver(mVolumeReceiver);
		}
		mVolumeReceiver = new MyVolumeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		this.registerReceiver(mVolumeReceiver, filter);
	}
	private class MyVolumeReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Mirrors system volume changes onto the bar, with the same pin-to-max rule used in
			// initUI.
			if(intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")){
				int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if(currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)){
					volumeSb.setProgress(volumeSb.getMax());
				}else{
					volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
			// Steps the music stream by one unit and clamps it to 0..maxVoice; flag 0 shows no
			// system volume UI.
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (mAudioManager != null) {
					currVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					currVoice++;
					if (currVoice > maxVoice)
						currVoice = maxVoice;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice, 0);
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (mAudioManager != null) {
					currVoice = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					currVoice--;
					if (currVoice < 0)
						currVoice = 0;
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice, 0);
				}
				break;
			// Back closes the screen directly; keys handled here return true so the event is
			// consumed.
			case KeyEvent.KEYCODE_BACK:
				finish();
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
	@Override
	protected void onResume() {
		super.onResume();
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player after stopping updates, so playR cannot call getCurrentPosition on a
		// released player. The receiver from the last onResume is also unregistered here.
		pause();
		player.stop();
		player.release();
		this.unregisterReceiver(this.mVolumeReceiver);
		handler.removeCallbacks(playR);
		handler.removeCallbacksAndMessages(null);
	}
}
