/*
 * Draws a stored trace on content wider than the view and moves through it with scrollTo. Sample i
 * sits at w/3 + i * w/360 in content coordinates, so scroll offset offX puts the sample of offX *
 * 500 / (w/360) ms under the line at offX + w/3. setTime turns a play position into that offset. A
 * drag turns the new offset back into a time, seeks the player and notifies the listener. onDraw
 * draws only the segments that cross the visible window.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;

/**
 * The curves of a recorded trace: heart rate (50..210) in the upper two thirds, toco (0..100) in
 * the lower third, 3 minutes to a width. The sample being played sits under the blue line a
 * third in from the left; setTime scrolls the trace under it, and dragging the trace seeks the
 * player (when there is one) and tells the listener (when there is one) the new time.
 */
public class RecordTocoEcgView extends View {
    /**
     * This is 360 samples to a view width: 3 minutes of 500 ms samples.
     */
    private static final int MAX_SIZE = 60 * 6;
    /**
     * A heart rate step of more than 15 bpm between neighbours leaves a gap in the curve.
     */
    private static final int BREAK_VALUE = 15;
    private Listener.TimeData[] datas;
    private MediaPlayer mediaPlayer;
    private notifyScrolledListener mListener;
    private Paint mFhrPaint, mTocoPaint, mVerticalLine;
    private Bitmap bgBitmap, beatZdbmp;
    /**
     * This is the x of the previous touch event, so each move scrolls only by the distance since
     * the last event.
     */
    private int last;

    public interface notifyScrolledListener {
        void notifyScrolled(int time);
    }

    public RecordTocoEcgView(Context context) {
        this(context, null);
    }

    public RecordTocoEcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = context.getResources().getDimension(R.dimen.size1_2);
        mFhrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhrPaint.setColor(Color.BLACK);
        mFhrPaint.setStrokeWidth(width);
        mTocoPaint = new Paint(mFhrPaint);
        mTocoPaint.setColor(context.getResources().getColor(R.color.title_back));
        mVerticalLine = new Paint(mFhrPaint);
        mVerticalLine.setColor(context.getResources().getColor(R.color.line_blue));
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
        beatZdbmp = BitmapFactory.decodeResource(getResources(), R.drawable.beat_zd);
    }

    public void setDatas(Listener.TimeData[] datas) {
        this.datas = datas;
        invalidate();
    }

    public void setMediaPlay(MediaPlayer mp) {
        this.mediaPlayer = mp;
    }

    public void setNotifycrolledListener(notifyScrolledListener listener) {
        this.mListener = listener;
    }

    /** Scrolls the sample of time (ms) under the line. */
    public void setTime(int time) {
        // Time / 500 is the sample index, multiplied by the pixels per sample; with w = 720 (2 px
        // a sample), 60000 ms scrolls to 240 px. Before layout the width is 0, so the offset is 0.
        scrollTo((int) (time * wide() / 500), 0);
    }

    private float wide() {
        return (float) getWidth() / MAX_SIZE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        // ACTION_DOWN only records the start; every other action, ACTION_UP included, scrolls by
        // the movement since the last event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            last = x;
        } else if (datas != null && getWidth() > 0) {
            // This is the last sample's offset. Scrolling stops there on the right and at 0 on the
            // left; with 1000 samples at 2 px each, the limit is 1998 px.
            int lineWidth = (int) ((datas.length - 1) * wide());
            // Moving the finger left (x falling) raises the offset and brings later samples under
            // the line.
            int offX = Math.max(0, Math.min(lineWidth, getScrollX() + last - x));
            last = x;
            scrollTo(offX, 0);
            // This inverts setTime: offset 240 at 2 px a sample is sample 120, or 60000 ms.
            int time = (int) (offX * 500 / wide());
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(time);
            }
            if (mListener != null) {
                mListener.notifyScrolled(time);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int offX = getScrollX();
        // The background is drawn over the visible window at offX, so it stays in place while the
        // curves scroll under it.
        canvas.drawBitmap(bgBitmap, null, new Rect(offX, 0, offX + w, h), null);
        float startX = w / 3f;
        float fhrHeight = h * 2 / 3f;
        float wide = wide();
        // This is the play line a third in from the left of the visible window; the sample under
        // it belongs to the current time.
        canvas.drawLine(offX + startX, 0, offX + startX, h, mVerticalLine);
        canvas.drawLine(offX, fhrHeight, offX + w, fhrHeight, mVerticalLine);
        if (datas == null) {
            return;
        }
        // The loop starts at 1 because each step joins a sample to the one before it; a trace of 0
        // or 1 samples draws no curve.
        for (int i = 1; i < datas.length; i++) {
            Listener.TimeData prev = datas[i - 1];
            Listener.TimeData curr = datas[i];
            float x0 = startX + (i - 1) * wide;
            float x1 = startX + i * wide;
            // Skips segments lying wholly outside the visible window, so a long trace costs only
            // the visible part per frame.
            if (x1 < offX || x0 > offX + w) {
                continue;
            }
            // Both ends must lie in 50..210 and be at most 15 apart: 140 to 155 is joined, 140 to
            // 156 is not.
            if (inRange(prev.heartRate) && inRange(curr.heartRate)
                    && Math.abs(prev.heartRate - curr.heartRate) <= BREAK_VALUE) {
                canvas.drawLine(x0, fhrY(prev.heartRate, fhrHeight), x1, fhrY(curr.heartRate, fhrHeight), mFhrPaint);
            }
            canvas.drawLine(x0, tocoY(prev.tocoWave, fhrHeight, h), x1, tocoY(curr.tocoWave, fhrHeight, h), mTocoPaint);
            if (curr.beatZd == 1) {
                canvas.drawBitmap(beatZdbmp, x1 - beatZdbmp.getWidth() / 2f, fhrY(199, fhrHeight), null);
            }
            if ((curr.status1 & 0x10) != 0) {
                canvas.drawLine(x1, fhrHeight, x1, h, mVerticalLine);
            }
        }
    }

    private static boolean inRange(int fhr) {
        return fhr >= 50 && fhr <= 210;
    }

    private static float fhrY(int fhr, float fhrHeight) {
        // Puts 210 bpm at the top and 50 at fhrHeight; in a 400 px area, 160 bpm lands at 125.
        return fhrHeight * (210 - fhr) / 160f;
    }

    private static float tocoY(int toco, float top, int bottom) {
        // Clamps to 0..100, then places the value between the bottom (0) and the top (100).
        return bottom - (bottom - top) * Math.max(0, Math.min(100, toco)) / 100f;
    }
}
