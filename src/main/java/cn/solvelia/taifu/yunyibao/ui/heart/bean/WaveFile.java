package cn.solvelia.taifu.yunyibao.ui.heart.bean;

import android.content.Context;

import cn.solvelia.taifu.util.Pregnant;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.yunyibao.MyApplication;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Writes the monitor's data of one recording to Utils.RecordFile/mOutputName.fhr: an FhrHeader,
 * then the 6-byte records as they come, 4 a second. The name is [phone_]week_day_startMillis,
 * the pregnancy week and day of the stored person on the day of recording, which the record
 * screens parse back. The audio of the same name (.mp3) is written by BluetoothService.
 */
public class WaveFile {
    /** the record's base name, set by the first analyse */
    public String mOutputName;
    private Context mContext;
    private File mFile;

    public WaveFile(Context context) {
        mContext = context;
    }

    /**
     * Appends one record (fhr1, toco, afm, status1, status2, 0); the first one of a recording
     * makes the file with its header. The file is closed after each record, so it can be read at
     * any time. The monitor passes false for reserved.
     */
    public void analyse(byte[] record, boolean reserved, boolean isRecord) {
        if (!isRecord) {
            return;
        }
        try {
            if (mOutputName == null) {
                long start = System.currentTimeMillis();
                int[] weekDay = {0, 0};
                try {
                    long due = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .parse(ShareManager.getPregnant(mContext).expectDate).getTime();
                    weekDay = Pregnant.getTime(due, start);
                } catch (Exception e) {
                    // no due date stored: week 0
                }
                mOutputName = (Utils.yn_phone == null ? "" : Utils.yn_phone + "_")
                        + weekDay[0] + "_" + weekDay[1] + "_" + start;
                mFile = new File(Utils.RecordFile, mOutputName + Utils.MANUAL_SUFFIX);
                new FhrHeader(weekDay[0], weekDay[1], MyApplication.mBluetoothDeviceName, start).writeToFile(mFile);
                FhrHeader.writeMid(mFile, Utils.mid);
            }
            FileOutputStream out = new FileOutputStream(mFile, true);
            out.write(record);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
