/*
 * Downloads a recorded heart trace and its audio, decodes the trace into an array of samples, then
 * draws and plays it back. onCreate binds the views and tries a local .wav/.fhr pair through
 * initPlay. It then checks the network and asks the presenter for the record, whose answer arrives
 * in showData. showData downloads and converts the trace and draws it through initFhrOk, then
 * saveAudio fetches the audio, whose success path rebuilds the samples against the audio length in
 * initWavOk and starts playback. The shared state is datas (one sample per 500 ms), player,
 * beatTimes and toatTimeStr, and setRate turns a millisecond time into a sample index. The volume
 * seek bar, a volume broadcast receiver and the volume keys all act on STREAM_MUSIC.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.retrofits.RetrofitProxy;
import cn.solvelia.taifu.retrofits.retrofit.DownloadListener;
import cn.solvelia.taifu.util.android.NetWorkUtils;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.util.luckheart.VolumeController;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.heart.presenter.RecordTocoNetPresenter;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.ui.heart.https.JsonParser;
import cn.solvelia.taifu.yunyibao.ui.heart.https.SingleMonitorData;
import cn.solvelia.taifu.yunyibao.ui.heart.interfacview.RecordTocoNetView;
import cn.solvelia.taifu.yunyibao.ui.heart.view.RecordTocoEcgView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Subscriber;

/**
 * Plays back a heart-rate recording downloaded from the server.
 */
public class RecordTocoActivityNet extends BaseActivity implements
    RecordTocoNetView, View.OnClickListener {
  /**
   * Bundle key under which a MSG_ERR message carries the text to show.
   */
  private static final String ERR_MSG = "errmsg";
  /**
   * Message codes handled by mHandler; MSG_FLUSH_OK chooses between trace setup and audio setup
   * depending on whether datas is already filled.
   */
  private static final int MSG_ERR = 0;
  private static final int MSG_FLUSH_ERROR = 3;
  public static final int MSG_FLUSH_OK = 2;
  public static final int MSG_FLUSH_START = 1;
  public static final int MSG_WAV_ERROR = 4;

  private ImageView backBtn;

  private TextView titleTv;
  private TextView rateTv;
  private TextView tocoTv;
  private TextView beatTimesTv;
  private TextView timingTv;
  private TextView mPlayingTv;
  /**
   * Draws datas, follows the player once setMediaPlay is called, and reports scrolled times back
   * through setRate.
   */
  private RecordTocoEcgView recordView;
  private TextView contorlBtn;
  private SeekBar volumeSb;
  private AudioManager audioManager;
  private String titleName;
  /**
   * Base name shared by the temp download, the .fhr and .mp3 files in the record dir and the local
   * .wav.
   */
  private String fName;
  private String fMid;
  private byte fState = 0;

  public SingleMonitorData smd;
  /**
   * One sample per 500 ms of recording, so index = milliseconds / 500 and length / 2 gives
   * seconds; stays null until a parse succeeds.
   */
  private Listener.TimeData[] datas;
  private File recordPath;
  private int currRate;
  /**
   * Count of samples whose status1 has bit 8 set; each parse method adds to this field.
   */
  private int beatTimes;
  /**
   * Null until a local .wav or a downloaded .mp3 has been prepared; onClick checks it before
   * playOrPause.
   */
  private MediaPlayer player;
  private int position;
  /**
   * Total duration text shown after the slash in timingTv; "00:00" until initFhrOk or initPlay
   * sets it.
   */
  private String toatTimeStr = "00:00";

  private boolean isBig = false;
  /**
   * mAudioManager and maxVoice serve onKeyDown; currVoice only holds the level being stepped.
   */
  private AudioManager mAudioManager;
  private int maxVoice;
  private int currVoice;

  private MyVolumeReceiver mVolumeReceiver;
  private MyProgressDialog mpd;

  /**
   * fhrFileName is set by showData, and getDatasFromWav returns null until it is.
   */
  private String fhrFileName = null;
  private String mp3FileName = null;
  private String netFhrPath = null;
  private String netMp3Path = null;
  private File fhrFileTemp = null;
  private File fhrFile = null;
  private File mp3File = null;
  private MyProgressDialog mpdlg = null;

  /**
   * Created on the main thread during activity construction, so handleMessage runs on the UI
   * thread and may touch dialogs and views.
   */
  private Handler mHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_ERR:
          Bundle detail = new Bundle();
          detail = msg.getData();
          String errmsg = detail.getString(ERR_MSG);
          Toast.makeText(RecordTocoActivityNet.this, errmsg, Toast.LENGTH_LONG).show();
          break;
        case MSG_FLUSH_START:
          if (mpdlg != null) {
            mpdlg.show();
          }
          break;
        // datas still null means the trace has not been parsed yet, so initFhrOk runs; otherwise
        // the trace is in place and the audio is set up.
        case MSG_FLUSH_OK:
          if (mpdlg != null) {
            mpdlg.dismiss();
          }
          if (datas==null){
            initFhrOk();
          }else{
            initWavOk();
          }
          break;
        // An audio failure ends the screen through backTobefore instead of leaving a trace without
        // sound.
        case MSG_WAV_ERROR:
          if (mpdlg != null) {
            mpdlg.dismiss();
          }
          Toast.makeText(RecordTocoActivityNet.this, R.string.download_error, Toast.LENGTH_SHORT)
              .show();
          backTobefore();
          break;
        default:
          break;
      }
    };
  };

  private String details = null;

  private String time = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_toco);
    initData();
    mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    maxVoice = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    timingTv.setText("00:00" + "/" + toatTimeStr);
    NetWorkUtils netWorkUtils = new NetWorkUtils(this);
    netStatus = netWorkUtils.getNetType();
    if (netStatus == 0) {
      //当前没有网络，无法下载文件，提示
      showNoNetDialog("当前无网络，无法下载数据");
    } else {
      RecordTocoNetPresenter presenter = new RecordTocoNetPresenter(this);
      // The record id comes from the "id" extra; the presenter answers through showData.
      presenter.queryHeartById(getIntent().getStringExtra("id"));
      showDialog();
    }

  }

  /**
   * Network type from NetWorkUtils: 0 blocks all downloads, and 2 makes showData ask before
   * fetching audio.
   */
  private int netStatus;

  /**
   * The OK button only closes the dialog; the screen keeps whatever initPlay found locally.
   */
  private void showNoNetDialog(String content) {
    MyDialog.Builder builder = new MyDialog.Builder(this, content, false);
    builder.setPositiveButton(new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).create().show();
  }

  /**
   * The positive button starts the audio download behind a progress dialog; the negative button
   * leaves the trace shown without audio, and player stays as initPlay left it.
   */
  private void showRecordDialog(String content) {
    MyDialog.Builder builder = new MyDialog.Builder(RecordTocoActivityNet.this, content, false);
    builder.setPositiveButton(new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        saveAudio();
        showDialog();
        dialog.dismiss();
      }
    }).setNegativeButton(new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).create().show();
  }

  private NetListItem item;

  /**
   * Keeps the item because saveAudio later reads its audio URL. The trace is downloaded into
   * temp/fName, then converted into fhrFile before anything is drawn.
   */
  @Override public void showData(NetListItem result) {
    this.item = result;
    File tempFileDir = new File(Utils.getRecordDir() + "/temp");
    tempFileDir.mkdirs();
    final File fhrFileTemp = new File(tempFileDir, fName);
    // Removes a temp file left from an earlier run, so the download writes a fresh one.
    if (fhrFileTemp.exists()) {
      fhrFileTemp.delete();
    }
    fhrFileName = fName + ".fhr";
    // fhrFile is where the conversion writes, and it is the file that every later parse reads.
    fhrFile = new File(Utils.getRecordDir(), fhrFileName);
    showDialog();
    // The progress callback is empty; only the Subscriber outcome drives the screen.
    RetrofitProxy.getDownLoadRetrofit(new DownloadListener() {
      @Override public void onProgress(long totalLength, long downloadLength, boolean isComplete) {
      }
    }).downloadFile(new Subscriber<Boolean>() {
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        // Without the trace there is nothing to show: the user is told and the screen is left.
        dismissDialog();
        Toast.makeText(RecordTocoActivityNet.this, R.string.download_error, Toast.LENGTH_SHORT).show();
        backTobefore();
      }

      @Override public void onNext(Boolean aBoolean) {
        // Converts the downloaded temp file into fhrFile using Utils.mid; the chart is built only
        // after this conversion. A trace that cannot be converted counts as a failed download.
        if (!JsonParser.fhrJsonToByte(fhrFile, fhrFileTemp, Utils.mid)) {
          onError(null);
          return;
        }
        initFhrOk();
        // The progress dialog is closed first so that the audio prompt is not hidden behind it.
        if (netStatus == 2) {
          dismissDialog();
          showRecordDialog("当前处于非WIFI状态下，是否下载音频?");
        } else {
          saveAudio();
        }
      }
    }, item.fhrfileurl, Utils.getRecordDir() + "/temp/" + fName);
  }

  /**
   * The four view-state callbacks do nothing; progress is shown only through showDialog and
   * dismissDialog.
   */
  @Override public void showLoadingView() {

  }

  @Override public void showContentView() {

  }

  @Override public void showErrView() {

  }

  @Override public void showEmptyView() {

  }

  /**
   * Reached either straight after the trace is drawn or from the audio prompt's positive button.
   * On success it stores true under fName in ShareManager and hands over to initWavOk.
   */
  private void saveAudio() {
    File fileDir = Utils.getRecordDir();
    mp3FileName = fName + ".mp3";
    mp3File = new File(fileDir, mp3FileName);

    RetrofitProxy.getDownLoadRetrofit(new DownloadListener() {
      @Override public void onProgress(long totalLength, long downloadLength, boolean isComplete) {

      }
    }).downloadFile(new Subscriber<Boolean>() {
      // Closes the progress dialog opened by showData or by the audio prompt.
      @Override public void onCompleted() {
        dismissDialog();
      }

      @Override public void onError(Throwable e) {
        // The trace stays on screen; the user is told that its audio is missing.
        dismissDialog();
        Toast.makeText(RecordTocoActivityNet.this, R.string.download_error, Toast.LENGTH_SHORT).show();
      }

      @Override public void onNext(Boolean aBoolean) {
        ShareManager.put(RecordTocoActivityNet.this, fName, true);
        initWavOk();
      }
    }, item.audfileurl, UtilConstants.DATA_FILE_PATH + mp3FileName);
  }

  /**
   * Parses fhrFile into datas and sets the total time. For example, a 1200-byte file holds 200
   * six-byte records, getDatasFromFhr keeps 100 samples, and the total becomes formatTime(50).
   */
  private void initFhrOk() {
    try {
      if (fhrFile.exists() && fhrFile.isFile()) {
        // The cast binds before the division, so the byte count is narrowed to int and then
        // divided into six-byte records.
        long length = (int) fhrFile.length() / 6;
        if (length > 0) {
          this.datas = getDatasFromFhr(length);
          this.toatTimeStr = Listener.formatTime((this.datas.length / 2));
          // Shows the first sample; it must follow the assignment above because setRate reads
          // datas.length.
          setRate(0);
          this.beatTimesTv.setText(Integer.toString(beatTimes));
          this.recordView.setDatas(this.datas);
        } else {
          Toast.makeText(this, R.string.data_tooshort, Toast.LENGTH_SHORT).show();
          backTobefore();
        }
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds datas against the audio duration so that each sample lines up with 500 ms of
   * playback, hands the player to the view, and starts playing.
   */
  private void initWavOk() {
    try {
      if (mp3File != null) {
        // A player that initPlay made from a local recording is released before it is replaced.
        if (player != null) {
          pause();
          player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(this.mpCompleListener);
        player.setOnSeekCompleteListener(this.mpSeekListener);
        player.setDataSource(mp3File.getAbsolutePath());
        player.prepare();
        // For example, 90,500 ms of audio gives getDatasFromWav 181 samples.
        long length = player.getDuration();
        datas = this.getDatasFromWav(length);
        recordView.setMediaPlay(player);
        player.getDuration();
        int currTime = player.getCurrentPosition();
        setRate(currTime);
        recordView.setDatas(datas);
        // A freshly prepared player is not playing, so this call starts playback and sets the
        // button to pause.
        playOrPause();
      }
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
   * Tries the local recordPath/fName.wav and the matching .fhr. If this succeeds, the total time
   * comes from the audio duration in whole seconds.
   */
  private void initPlay() {
    player = new MediaPlayer();
    player.setOnCompletionListener(this.mpCompleListener);
    player.setOnSeekCompleteListener(this.mpSeekListener);

    try {
      // Exceptions from a missing or unreadable local .wav are printed and swallowed; the player is
      // then released below.
      String mRecordPath = new File(recordPath, fName + ".wav").getAbsolutePath();
      player.setDataSource(mRecordPath);
      player.prepare();
      long length = player.getDuration();
      datas = getDatas(length);

      player.getDuration();
      this.toatTimeStr =
          Listener.formatTime(player.getDuration() / 1000);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // datas is set only once the player is prepared. An unprepared player is not kept, so neither
    // the play button nor onDestroy calls it before a download prepares one.
    if (datas == null) {
      player.release();
      player = null;
    }
  }

  /**
   * Needs a non-null player; onClick and initWavOk make sure of that. With datas still null a
   * stopped player is not started.
   */
  private void playOrPause() {
    if (player.isPlaying()) {

      this.pause();
      this.contorlBtn.setText(R.string.play);
    } else if (datas != null) {
      this.play();
      this.contorlBtn.setText(R.string.pause);
    }
  }

  private void initUI() {
    backBtn = (ImageView) findViewById(R.id.img_backAdd);
    titleTv = (TextView) findViewById(R.id.tv_text);
    titleTv.setText(this.titleName);
    beatTimesTv = (TextView) findViewById(R.id.record_beat_times_tv);
    mPlayingTv = (TextView) findViewById(R.id.record_playing_tv);
    rateTv = (TextView) findViewById(R.id.record_heart_rate_tv);
    tocoTv = (TextView) findViewById(R.id.record_toco_tv);
    timingTv = (TextView) findViewById(R.id.record_timing_tv);
    recordView = (RecordTocoEcgView) findViewById(R.id.record_self_erv);
    // Dragging the chart updates the time, heart rate and toco readouts for the scrolled position.
    recordView.setNotifycrolledListener(new RecordTocoEcgView.notifyScrolledListener() {
      @Override
      public void notifyScrolled(int time) {
        RecordTocoActivityNet.this.setRate(time);
      }
    });
    // On the onCreate path datas is still null here; real samples reach the view later through
    // setDatas.
    recordView.setDatas(this.datas);
    contorlBtn = (TextView) findViewById(R.id.record_contorl_btn);

    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    volumeSb = (SeekBar) findViewById(R.id.fl_volume_sb);
    volumeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override public void onStopTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      // Only touches change the volume; the setProgress calls from initUI and the receiver have
      // fromUser false, so they do not feed a change back into the stream.
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
              VolumeController.getVolumeByProgress(progress, seekBar.getMax(),
                  audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        }
      }
    });

    // Full volume maps straight to full progress; any other level is scaled through
    // VolumeController.
    int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    if (currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
      volumeSb.setProgress(volumeSb.getMax());
    } else {
      volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume,
          audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
    }
    backBtn.setOnClickListener(this);
    contorlBtn.setOnClickListener(this);
  }

  /**
   * Reads the intent extras, then binds the views before initPlay, because onCreate writes to
   * timingTv right after this returns.
   */
  private void initData() {
    this.recordPath = Utils.RecordFile;
    this.titleName = this.getIntent().getStringExtra("pregnancy");

    this.fName = this.getIntent().getStringExtra("f_name");
    this.fState = this.getIntent().getByteExtra("FS",(byte)0);
    time =  this.getIntent().getStringExtra("time");
    this.initUI();
    this.initPlay();
  }

  /**
   * Example: 12,750 ms gives formatTime(12) for the timing text and sample index 25.
   */
  private void setRate(int time) {
    this.recordView.setTime(time);
    String currStr = Listener.formatTime(time / 1000);
    int index = time / 500;
    setRate(index, currStr);
  }

  private void setRate(int index, String currStr) {
    timingTv.setText(currStr + "/" + toatTimeStr);
    // An index outside datas leaves the rate and toco text unchanged, while the timing text is
    // still updated.
    if (index < datas.length && index >= 0) {
      Listener.TimeData data = datas[index];
      // Only rates from 50 to 210 are shown as numbers; other values show the data_none string,
      // though currRate still takes the raw value.
      if (data.heartRate >= 50 && data.heartRate <= 210) {
        rateTv.setText(String.valueOf(data.heartRate));
      } else {
        rateTv.setText(getString(R.string.data_none));
      }
      currRate = data.heartRate;
      tocoTv.setText(String.valueOf(data.tocoWave));
    }
  }

  /**
   * Returns null for zero records. Otherwise the parsed array is both stored in this.datas and
   * returned.
   */
  private Listener.TimeData[] getDatasFromFhr(long length) {
    Listener.TimeData[] datas = null;

    if (length == 0) {
      datas = null;
    } else {
      // Only every second record becomes a sample, so half the record count is allocated.
      int total = (int) (length / 2);
      int i = 0;

      Boolean canUse = Boolean.valueOf(true);
      int status1_nouse = 0;
      int status2_nouse = 0;
      try {
        FhrHeader fh = new FhrHeader();
        fh.readFromFile(fhrFile);

        FileInputStream fis = new FileInputStream(fhrFile.getAbsolutePath());
        // When the file has a header, those bytes are skipped and 20 fewer samples are kept.
        if (fh.isHaveHead()) {
          fis.skip(fh.length);
          total -= 20;
        }
        this.datas = new Listener.TimeData[total];
        // 1020 bytes hold exactly 170 records, so a full read ends on a record boundary; j <= len
        // - 6 ignores a partial record at the end of a short read.
        byte[] buffer = new byte[1020];
        int len = fis.read(buffer);
        readLoop:
        while (len > 0) {
          // canUse flips on each record, so the first record of each pair is dropped and only its
          // status bytes are kept, OR-ed into the next one. For example, if record 0 has status1 =
          // 8 and record 1 has 0, the kept sample has status1 = 8 and beatZd = 1.
          for (int j = 0; j <= len - 6; j += 6) {
            if (!canUse) {
              canUse = true;
            } else {
              canUse = false;
            }
            if (!canUse) {
              status1_nouse = buffer[(j + 3)] & 0xFF;
              status2_nouse = buffer[(j + 4)] & 0xFF;
            }
            if (!(canUse)) continue;
            // The labelled break leaves both loops once the array is full.
            if (i >= total) break readLoop;
            this.datas[i] = new Listener.TimeData();
            this.datas[i].heartRate = (buffer[j] & 0xFF);
            this.datas[i].tocoWave = (buffer[(j + 1)] & 0xFF);
            this.datas[i].afmWave = (buffer[(j + 2)] & 0xFF);
            this.datas[i].status1 = ((buffer[(j + 3)] & 0xFF) | status1_nouse);
            this.datas[i].status2 = ((buffer[(j + 4)] & 0xFF) | status2_nouse);

            // status1 bit 8 sets beatZd and bit 4 sets beatBd; because of the OR, a flag on either
            // record of the pair counts.
            if ((this.datas[i].status1 & 8) != 0)
              this.datas[i].beatZd = 1;
            else {
              this.datas[i].beatZd = 0;
            }
            if ((this.datas[i].status1 & 4) != 0)
              this.datas[i].beatBd = 1;
            else {
              this.datas[i].beatBd = 0;
            }
            // manualBeat is fixed to true, so every sample with beatZd adds one to beatTimes.
            boolean manualBeat = true;
            if (manualBeat) {
              if (this.datas[i].beatZd == 1)
                beatTimes += 1;
            }
            else {
              this.datas[i].beatZd = 0;
            }
            i++;
          }
          len = fis.read(buffer);
        }
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Entries not filled because the file was short or a read failed become TimeData(0,0), so
        // setRate never meets a null entry; if the array was never allocated, the loop only counts
        // up.
        while (i < total) {
          if (this.datas != null)
            this.datas[(i++)] = new Listener.TimeData(0, 0);
          else
            i++;
        }
      }
      datas = this.datas;
    }
    return datas;
  }

  /**
   * The sample count comes from the audio length (ms / 500) rather than from the file size, and
   * returns null before showData has set fhrFileName. When the array fills early, the stream is
   * closed and the method returns; the finally loop then has nothing left to pad.
   */
  private Listener.TimeData[] getDatasFromWav(long length) {
    int total = (int) (length / 500);
    Listener.TimeData[] datas = new Listener.TimeData[total];
    if (fhrFileName == null) {
      datas = null;
    } else {
      int i = 0;
      Boolean canUse = Boolean.valueOf(true);
      int status1_nouse = 0;
      int status2_nouse = 0;
      try {
        FhrHeader fh = new FhrHeader();
        fh.readFromFile(fhrFile);

        FileInputStream fis = new FileInputStream(fhrFile.getAbsolutePath());
        if (fh.isHaveHead()) {
          fis.skip(fh.length);
        }
        byte[] buffer = new byte[1020];
        int len = fis.read(buffer);
        while (len > 0) {
          for (int j = 0; j <= len - 6; j += 6) {
            if (!canUse) {
              canUse = true;
            } else {
              canUse = false;
            }
            if (!canUse) {
              status1_nouse = buffer[(j + 3)] & 0xFF;
              status2_nouse = buffer[(j + 4)] & 0xFF;
            }
            if (!(canUse)) continue;
            if (i >= total) {
              fis.close();
              return datas;
            }
            datas[i] = new Listener.TimeData();
            datas[i].heartRate = (buffer[j] & 0xFF);
            datas[i].tocoWave = (buffer[(j + 1)] & 0xFF);
            datas[i].afmWave = (buffer[(j + 2)] & 0xFF);
            datas[i].status1 = ((buffer[(j + 3)] & 0xFF) | status1_nouse);
            datas[i].status2 = ((buffer[(j + 4)] & 0xFF) | status2_nouse);

            if ((datas[i].status1 & 8) != 0)
              datas[i].beatZd = 1;
            else {
              datas[i].beatZd = 0;
            }
            if ((datas[i].status1 & 4) != 0)
              datas[i].beatBd = 1;
            else {
              datas[i].beatBd = 0;
            }
            boolean manualBeat = true;
            if (manualBeat) {
              if (datas[i].beatZd == 1)
                beatTimes += 1;
            }
            else {
              datas[i].beatZd = 0;
            }
            i++;
          }
          len = fis.read(buffer);
        }
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        while (i < total) {
          datas[(i++)] = new Listener.TimeData(0, 0);
        }
      }
    }
    return datas;
  }

  /**
   * Local counterpart of getDatasFromWav: it reads recordPath/fName.fhr and sizes the array from
   * the local .wav duration. An IOException leaves the unread entries to be padded with
   * TimeData(0,0).
   */
  private Listener.TimeData[] getDatas(long length) {
    int total = (int) (length / 500);
    Listener.TimeData[] datas = new Listener.TimeData[total];
    int i = 0;
    String fhrFilePath = new File(recordPath, fName + ".fhr").getAbsolutePath();

    Boolean canUse = Boolean.valueOf(true);
    int status1_nouse = 0;
    int status2_nouse = 0;
    try {
      FhrHeader fh = new FhrHeader();
      fh.readFromFile(new File(fhrFilePath));

      FileInputStream fis = new FileInputStream(fhrFilePath);
      if (fh.isHaveHead()) {
        fis.skip(fh.length);
      }
      byte[] buffer = new byte[1020];
      int len = fis.read(buffer);
      while (len > 0) {
        for (int j = 0; j <= len - 6; j += 6) {
          if (!canUse) {
            canUse = true;
          } else {
            canUse = false;
          }
          if (!canUse) {
            status1_nouse = buffer[(j + 3)] & 0xFF;
            status2_nouse = buffer[(j + 4)] & 0xFF;
          }
          if (!(canUse)) continue;
          if (i >= total) {
            fis.close();
            return datas;
          }
          datas[i] = new Listener.TimeData();
          datas[i].heartRate = (buffer[j] & 0xFF);
          datas[i].tocoWave = (buffer[(j + 1)] & 0xFF);
          datas[i].afmWave = (buffer[(j + 2)] & 0xFF);
          datas[i].status1 = ((buffer[(j + 3)] & 0xFF) | status1_nouse);
          datas[i].status2 = ((buffer[(j + 4)] & 0xFF) | status2_nouse);

          if ((datas[i].status1 & 8) != 0)
            datas[i].beatZd = 1;
          else {
            datas[i].beatZd = 0;
          }
          if ((datas[i].status1 & 4) != 0)
            datas[i].beatBd = 1;
          else {
            datas[i].beatBd = 0;
          }
          boolean manualBeat = true;
          if (manualBeat) {
            if (datas[i].beatZd == 1)
              beatTimes += 1;
          }
          else {
            datas[i].beatZd = 0;
          }
          i++;
        }
        len = fis.read(buffer);
      }
      fis.close();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      while (i < total) {
        datas[(i++)] = new Listener.TimeData(0, 0);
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
      case R.id.record_contorl_btn:
        // No audio has been prepared yet, so a toast is shown instead of calling playOrPause.
        if (player == null) {
          Toast.makeText(RecordTocoActivityNet.this, R.string.already_down, Toast.LENGTH_SHORT)
              .show();
          return;
        }
        playOrPause();
        break;
      default:
        break;
    }
  }

  /**
   * The lint suppression covers the builder constructor that takes a theme; a touch outside the
   * dialog closes it.
   */
  @SuppressLint("NewApi") 
  private void showCommonDialog(String txt) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this,
            AlertDialog.THEME_HOLO_LIGHT);  
    AlertDialog dialog = builder.create();
    View view = View.inflate(this, R.layout.dialog_common , null);    
    TextView tv = (TextView) view.findViewById(R.id.tv_common); 
    tv.setText(txt);
    dialog.setView(view,0,0,0,0);  
    dialog.show();
    dialog.setCanceledOnTouchOutside(true);
  }
  /**
   * The first readout update comes after 100 ms, then playR repeats every 500 ms, one sample step
   * each time.
   */
  private void play() {
    player.start();
    this.mHandler.postDelayed(this.playR, 100L);
  }

  /**
   * Removing playR stops the readout timer; the null check matters because backTobefore clears
   * mHandler.
   */
  private void pause() {
    if (player.isPlaying()) {
      player.pause();
    }
    if (this.mHandler != null) {
      this.mHandler.removeCallbacks(this.playR);
    }
  }

  /**
   * Reposts itself each time, so it keeps running until pause or the completion listener removes
   * it.
   */
  Runnable playR = new Runnable() {
    @Override
    public void run() {
      RecordTocoActivityNet.this.setRate(player.getCurrentPosition());
      mHandler.postDelayed(this, 500L);
    }
  };

  /**
   * At the end of playback the timer stops and the last sample is shown with the full duration;
   * the empty catch absorbs the case of datas still being null.
   */
  private MediaPlayer.OnCompletionListener mpCompleListener = new MediaPlayer.OnCompletionListener() {
    @Override public void onCompletion(MediaPlayer mp) {
      contorlBtn.setText(R.string.play);
      mHandler.removeCallbacks(playR);
      try {
        setRate(datas.length - 1, toatTimeStr);
      } catch (Exception e) {
      }
    }
  };

  /**
   * Refreshes the readouts once a seek settles on its new position.
   */
  private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
    @Override
    public void onSeekComplete(MediaPlayer mp) {
      int currTime = RecordTocoActivityNet.this.player.getCurrentPosition();

      RecordTocoActivityNet.this.setRate(currTime);
    }
  };

  /**
   * The drawing cache is only available while enabled, so the bitmap is taken before it is
   * disabled again.
   */
  private Bitmap getBitmap() {
    this.recordView.setDrawingCacheEnabled(true);

    Bitmap bitmap = Bitmap.createBitmap(this.recordView.getDrawingCache());

    this.recordView.setDrawingCacheEnabled(false);
    return bitmap;
  }

  /**
   * Any earlier receiver is unregistered first, so repeated onResume calls leave just one
   * registered.
   */
  private void myRegisterReceiver() {
    if (mVolumeReceiver != null) {
      unregisterReceiver(mVolumeReceiver);
    }
    mVolumeReceiver = new MyVolumeReceiver();

    IntentFilter filter = new IntentFilter();
    filter.addAction("android.media.VOLUME_CHANGED_ACTION");

    registerReceiver(mVolumeReceiver, filter);
  }

  /**
   * Invoked when the audio volume has changed.
   */
  private class MyVolumeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Uses the same volume-to-progress mapping as initUI, so outside volume changes move the
      // seek bar.
      if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume == audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
          volumeSb.setProgress(volumeSb.getMax());
        } else {
          volumeSb.setProgress(VolumeController.getProgressByVolume(currVolume,
              audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volumeSb.getMax()));
        }
      }
    }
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
          currVoice =
              mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          // Example: with maxVoice 15 and the current level at 15, the step up stays at 15.
          if (++currVoice > maxVoice) {
            currVoice = maxVoice;
          }
          mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice,
              0);
        }
        break;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        if (mAudioManager != null) {
          currVoice =
              mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          if (--currVoice < 0) {
            currVoice = 0;
          }
          mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVoice,
              0);
        }
        break;
      default:
        ret = super.onKeyDown(keyCode, event);
        break;
    }
    return ret;
  }

  /**
   * Clears mHandler before finishing; pause checks for null, so teardown still works afterwards.
   */
  private void backTobefore() {
    this.mHandler = null;
    this.finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    //调节音量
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
    if (player != null) {
      pause();
      player.stop();
      player.release();
    }
    unregisterReceiver(mVolumeReceiver);
  }

}
