/*
 * Stand-in for the monitor SDK's helper Utils (com.taltavel.lmtpdecorder.help): the SDK's own
 * recording folder, which FileRecord's no-argument prepareWaveFile writes to and empties first.
 * It is apart from the app's record folder, so emptying it never touches the app's records.
 */
package com.taltavel.lmtpdecorder.help;

import android.os.Environment;

import java.io.File;

public class Utils {
    public static File getRecordFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "lmtpdecorder");
        dir.mkdirs();
        return dir;
    }

    public static void cleanRecordFiles() {
        File[] files = getRecordFilePath().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
