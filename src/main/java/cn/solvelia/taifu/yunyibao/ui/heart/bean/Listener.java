package cn.solvelia.taifu.yunyibao.ui.heart.bean;

import android.content.Context;
import android.os.SystemClock;

import java.util.Locale;

/**
 * One listening session of the monitor: the recording's running time and the movements counted.
 * The samples themselves go to the chart and, while recording, to WaveFile.
 */
public class Listener {
    /** secTime as "mm:ss" */
    public String timing = "00:00";
    /** seconds since startT, 0 until a recording starts */
    public int secTime;
    public int beatTimes;
    /** start of the recording, epoch milliseconds */
    public long startT;

    public Listener(Context context) {
    }

    /** the monotonic clock less the wall clock as the session begins */
    private final long mClockOffset = SystemClock.elapsedRealtime() - System.currentTimeMillis();

    /**
     * Called with each 500 ms sample; it moves the running time on, counted on the monotonic
     * clock since the session began, so that setting the phone's time doesn't move it.
     */
    public void addBeat(TimeData data) {
        secTime = startT == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - mClockOffset - startT) / 1000);
        timing = formatTime(secTime);
    }

    /** The session ends; WaveFile has already written the record as it went, so nothing is left. */
    public void save() {
    }

    /** 125 gives "02:05". */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * One chart sample, 500 ms. status1: bits 0-1 signal, bit 2 afm flag, bit 3 movement marked,
     * bit 4 toco reset; status2: bits 0-2 battery, bits 4-7 which values the probe has.
     * beatZd marks a movement the mother pressed, beatBd one the device found.
     */
    public static class TimeData {
        public int heartRate;
        public int tocoWave;
        public int afmWave;
        public int status1;
        public int status2;
        public int beatZd;
        public int beatBd;

        public TimeData() {
        }

        public TimeData(int heartRate, int tocoWave) {
            this.heartRate = heartRate;
            this.tocoWave = tocoWave;
        }

        public TimeData(int heartRate, int tocoWave, int afmWave, int status1, int status2, int beatBd) {
            this(heartRate, tocoWave);
            this.afmWave = afmWave;
            this.status1 = status1;
            this.status2 = status2;
            this.beatBd = beatBd;
        }
    }
}
