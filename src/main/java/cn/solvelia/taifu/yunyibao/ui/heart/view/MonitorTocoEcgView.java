/*
 * Draws the live trace as a sliding window. addBeat appends each sample and drops the oldest once
 * 360 are held, and onDraw walks the list from the left edge at w/360 pixels per sample.
 * addSelfBeat and addTocoReset change the newest sample in place, so its mark shows on the next
 * draw. The list is locked by addBeat on the timer thread and by onDraw on the UI thread.
 * setDataList swaps in the activity's list, so a recreated view keeps the trace.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener.TimeData;

import java.util.LinkedList;

/**
 * The live curves of the monitor: heart rate (50..210) in the upper two thirds, toco (0..100) in
 * the lower third, one point per 500 ms sample, the last 3 minutes across the width. Movements
 * are marked over the heart rate, toco resets over the toco curve. The list belongs to the
 * activity (it outlives a rotation); samples come from a timer thread.
 */
public class MonitorTocoEcgView extends View {
    /**
     * This is 360 samples: 3 minutes at two 500 ms samples a second.
     */
    private static final int MAX_SIZE = 60 * 3 * 2;
    /**
     * This is the largest heart rate step, in bpm, between neighbouring samples that is still
     * joined by a line; a bigger jump leaves a gap.
     */
    private static final int BREAK_VALUE = 20;
    private LinkedList<TimeData> dataList = new LinkedList<TimeData>();
    private TimeData currData;
    private Paint mFhrPaint, mTocoPaint, mMarkPaint;
    private Bitmap bgBitmap, beatZdbmp;

    public MonitorTocoEcgView(Context context) {
        this(context, null);
    }

    public MonitorTocoEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = context.getResources().getDimension(R.dimen.size1_2);
        mFhrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhrPaint.setColor(Color.BLACK);
        mFhrPaint.setStrokeWidth(width);
        mTocoPaint = new Paint(mFhrPaint);
        mTocoPaint.setColor(context.getResources().getColor(R.color.title_back));
        mMarkPaint = new Paint(mFhrPaint);
        mMarkPaint.setColor(context.getResources().getColor(R.color.line_blue));
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
        beatZdbmp = BitmapFactory.decodeResource(getResources(), R.drawable.beat_zd);
    }

    public void setDataList(LinkedList<TimeData> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    /**
     * This runs off the UI thread, so it takes the lock that onDraw shares and redraws with
     * postInvalidate.
     */
    public void addBeat(TimeData d) {
        synchronized (dataList) {
            currData = d;
            // Keeps the list at MAX_SIZE: the 361st sample pushes out the first, which shifts the
            // whole curve one step left.
            if (dataList.size() >= MAX_SIZE) {
                dataList.pollFirst();
            }
            dataList.add(d);
        }
        postInvalidate();
    }

    /** Marks the latest sample as a movement the mother pressed. */
    public void addSelfBeat() {
        // Before the first sample there is nothing to mark, and only the redraw happens.
        if (currData != null) {
            currData.beatZd = 1;
            // Bit 3 of status1 is TimeData's movement-marked flag; onDraw shows the marker from
            // beatZd.
            currData.status1 |= 0x08;
        }
        invalidate();
    }

    /** Marks the latest sample as a toco reset. */
    public void addTocoReset() {
        if (currData != null) {
            // Bit 4 of status1 is the toco reset flag; onDraw draws a vertical line through the
            // toco area at this sample.
            currData.status1 |= 0x10;
        }
        invalidate();
    }

    public void clear() {
        synchronized (dataList) {
            dataList.clear();
            currData = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, w, h), null);
        // This is the border between the heart rate and toco areas; with h = 600 it lies at y =
        // 400.
        float fhrHeight = h * 2 / 3f;
        // This is the pixels per sample; a 720 px wide view gives 2 px.
        float wide = (float) w / MAX_SIZE;
        canvas.drawLine(0, fhrHeight, w, fhrHeight, mMarkPaint);
        synchronized (dataList) {
            TimeData prev = null;
            int x = 0;
            for (TimeData d : dataList) {
                float x1 = x * wide;
                if (prev != null) {
                    float x0 = x1 - wide;
                    // Both ends must lie in 50..210 and differ by at most BREAK_VALUE. So 140 then
                    // 150 is joined, while 140 then 170, or 140 then 0, leaves a gap.
                    if (inRange(prev.heartRate) && inRange(d.heartRate)
                            && Math.abs(prev.heartRate - d.heartRate) <= BREAK_VALUE) {
                        canvas.drawLine(x0, fhrY(prev.heartRate, fhrHeight), x1, fhrY(d.heartRate, fhrHeight), mFhrPaint);
                    }
                    // The toco curve is never broken; tocoY clamps values outside 0..100 to the
                    // area's edges.
                    canvas.drawLine(x0, tocoY(prev.tocoWave, fhrHeight, h), x1, tocoY(d.tocoWave, fhrHeight, h), mTocoPaint);
                }
                if (d.beatZd == 1) {
                    // The marker's top sits at the height of 199 bpm, centred on the sample's x.
                    canvas.drawBitmap(beatZdbmp, x1 - beatZdbmp.getWidth() / 2f, fhrY(199, fhrHeight), null);
                }
                if ((d.status1 & 0x10) != 0) {
                    canvas.drawLine(x1, fhrHeight, x1, h, mMarkPaint);
                }
                prev = d;
                x++;
            }
        }
    }

    private static boolean inRange(int fhr) {
        return fhr >= 50 && fhr <= 210;
    }

    private static float fhrY(int fhr, float fhrHeight) {
        // Maps 210 to y 0 and 50 to fhrHeight; with fhrHeight 400, 130 bpm gives 400 * 80 / 160 =
        // 200.
        return fhrHeight * (210 - fhr) / 160f;
    }

    private static float tocoY(int toco, float top, int bottom) {
        // Clamps to 0..100, then maps 0 to the bottom and 100 to the top; with top 400 and bottom
        // 600, a value of 25 gives 550.
        int value = Math.max(0, Math.min(100, toco));
        return bottom - (bottom - top) * value / 100f;
    }
}
