package cn.solvelia.taifu.yunyibao.ui.heart.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import cn.solvelia.taifu.util.luckheart.Utils;

import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.help.ADPCM;
import com.taltavel.lmtpdecorder.record.FileRecord;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The link to the fetal monitor: an RFCOMM socket on the serial-port UUID, read on a thread of its
 * own. The monitor sends two kinds of frames, each starting 0x55 0xAA and a type byte:
 * <pre>
 * audio, type 0x09, 107 bytes, about 20 a second:
 *   [3..102]  100 bytes of IMA ADPCM, high nibble first (200 samples of 4000 Hz)
 *   [103]     reserved
 *   [104]     decoder step index, [105..106] predicted sample, low byte first (state at [3])
 * data, type 0x0A, 8 bytes, 4 a second:
 *   [3] fhr1 (unsigned, bpm)   [4] toco   [5] afm
 *   [6] bits 0-1 fhrSignal, bit 2 afmFlag, bit 3 fmFlag, bit 4 tocoFlag
 *   [7] bits 0-2 devicePower, bit 4 isHaveFhr1, bit 5 isHaveFhr2, bit 6 isHaveToco, bit 7 isHaveAfm
 * </pre>
 * Bytes before a 0x55 0xAA and frames of another type are skipped. Each data frame goes to
 * Callback.dispData; while a recording is open, the decoded audio is appended to its file.
 */
public class BluetoothService extends Service {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int AUDIO = 0x09;
    private static final int DATA = 0x0A;
    private static final String STATUS_NO_SOCKET = "获取Socket失败";
    private static final String STATUS_READ_FAILED = "读取数据异常，蓝牙断开";

    private final IBinder mBinder = new BluetoothBinder();
    private BluetoothDevice mDevice;
    private Callback mCallback;
    private volatile BluetoothSocket mSocket;
    private volatile boolean mRun = false;
    private volatile boolean mFM = false;
    private volatile int mTocoReset = 0;
    private FileRecord mFileRecord;
    private String mRecordName;

    public class BluetoothBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public interface Callback {
        void dispInfor(String infor);

        void dispServiceStatus(String status);

        void dispData(FhrData fhrData);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Connects and reads on a new thread. */
    public void start() {
        mRun = true;
        new Thread() {
            @Override
            public void run() {
                DataInputStream in;
                try {
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                    mSocket.connect();
                    in = new DataInputStream(mSocket.getInputStream());
                } catch (Exception e) {
                    if (mRun) {
                        mCallback.dispServiceStatus(STATUS_NO_SOCKET);
                    }
                    return;
                }
                try {
                    readFrames(in);
                } catch (IOException e) {
                    if (mRun) {
                        mCallback.dispServiceStatus(STATUS_READ_FAILED);
                    }
                }
            }
        }.start();
    }

    private void readFrames(DataInputStream in) throws IOException {
        byte[] frame = new byte[107];
        byte[] pcm = new byte[200];
        int last = 0;
        while (mRun) {
            int b = in.readUnsignedByte();
            if (last != 0x55 || b != 0xAA) {
                last = b;
                continue;
            }
            last = 0;
            int type = in.readUnsignedByte();
            if (type == AUDIO) {
                in.readFully(frame, 3, 104);
                ADPCM.decodeAdpcm(pcm, 0, frame, 3, 100, frame[104], frame[105], frame[106]);
                writeAudio(pcm);
            } else if (type == DATA) {
                in.readFully(frame, 3, 5);
                mCallback.dispData(toFhrData(frame));
            }
        }
    }

    private FhrData toFhrData(byte[] frame) {
        FhrData data = new FhrData();
        data.fhr1 = frame[3] & 0xFF;
        data.toco = frame[4];
        data.afm = frame[5];
        data.fhrSignal = frame[6] & 0x03;
        data.afmFlag = (frame[6] >> 2) & 1;
        data.fmFlag = (frame[6] >> 3) & 1;
        data.tocoFlag = (frame[6] >> 4) & 1;
        data.devicePower = frame[7] & 0x07;
        data.isHaveFhr1 = (frame[7] >> 4) & 1;
        data.isHaveFhr2 = (frame[7] >> 5) & 1;
        data.isHaveToco = (frame[7] >> 6) & 1;
        data.isHaveAfm = (frame[7] >> 7) & 1;
        if (mFM) {
            mFM = false;
            data.fmFlag = 1;
        }
        if (mTocoReset != 0) {
            data.tocoFlag = mTocoReset;
            mTocoReset = 0;
        }
        return data;
    }

    /** The mother felt a movement: the next data frame carries fmFlag 1. */
    public void setFM() {
        mFM = true;
    }

    /** The next data frame carries tocoFlag = reset. */
    public void setTocoReset(int reset) {
        mTocoReset = reset;
    }

    /**
     * Opens Utils.RecordFile/name.mp3 on the first call with the name; later calls with it do
     * nothing, also one from a frame that was on its way when the recording finished.
     */
    public synchronized void recordStart(String name) {
        if (!name.equals(mRecordName)) {
            mRecordName = name;
            mFileRecord = new FileRecord();
            mFileRecord.prepareWaveFile(Utils.RecordFile, name);
        }
    }

    /** Closes the recording's audio, its header complete, before it returns. */
    public synchronized void recordFinished() {
        if (mFileRecord != null) {
            mFileRecord.finished();
            mFileRecord = null;
        }
    }

    private synchronized void writeAudio(byte[] pcm) {
        if (mFileRecord != null) {
            mFileRecord.writeWaveData(pcm);
        }
    }

    /** Ends the link and any recording; no status is reported for it. */
    public void cancel() {
        mRun = false;
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordFinished();
    }
}
