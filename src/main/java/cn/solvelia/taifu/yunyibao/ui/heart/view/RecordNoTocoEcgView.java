/*
 * Draws a scrollable fetal heart rate trace over a tiled grid background and keeps it in step with
 * audio playback. setDatas stores the samples, onLayout turns the view size into grid cell sizes
 * and a pixel step per sample, and onDraw plots every sample relative to a fixed cursor line three
 * cells in from the left. Horizontal drags in onTouchEvent scroll the view and seek the
 * MediaPlayer passed to setMediaPlay, so that player must be set before the first drag. setTime
 * and scrollEnd move the view from outside without seeking.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener;

import java.math.BigDecimal;

public class RecordNoTocoEcgView extends View {
    private Bitmap bgBitmap;
    private Bitmap bgBitmap2;
    /**
     * Grid column where the playback cursor is drawn; sample 0 sits on it when the scroll is 0.
     */
    private float START_X_NUM = 3;
    /**
     * The height is split into 17 rows and the width into wNum columns.
     */
    private final float hNum = 17;
    private int wNum = 9;
    private float oneHeight;// 每小格的高度
    private float oneWidth;// 每小格的宽度
    private Paint mPaint, mVerticalLine;
    private int screenWidth, screenHeight;
    /**
     * Largest jump in beats per minute between neighbouring samples that is still joined by a
     * line.
     */
    private final int breakValue = 15;
    private Context mContext;
    /**
     * Pixels per sample; set in onLayout so that maxSize samples fill one view width.
     */
    private float wide = 2;
    private final int maxSize = 60 * 6;
    private Listener.TimeData[] datas;
    private Bitmap beatZdbmp;
    private MediaPlayer mediaPlayer;
    /**
     * Largest allowed scroll, which puts the last sample on the cursor.
     */
    private int lineWidth;

    public RecordNoTocoEcgView(Context context) {
        this(context, null, 0);
        try {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
            bgBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
        } catch (Exception e) {
        }
    }

    public RecordNoTocoEcgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        try {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
            bgBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
        } catch (Exception e) {
        }
    }

    public RecordNoTocoEcgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float size = context.getResources().getDimension(R.dimen.size1_2);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(size);

        float strokeWidth = context.getResources().getDimension(R.dimen.size1_2);
        mVerticalLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVerticalLine.setColor(context.getResources().getColor(R.color.line_blue));
        mVerticalLine.setStrokeWidth(strokeWidth);
        
        beatZdbmp = BitmapFactory.decodeResource(getResources(), R.drawable.beat_zd);
        try {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
            bgBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.fhr_monitor_portrait11);
        } catch (Exception e) {
        }
    }

    public void setDatas(Listener.TimeData[] data) {
        this.datas = data;
        // Data set after layout still gets its scroll range; onLayout sets it again at each new size.
        if (data != null) {
            lineWidth = (int) ((data.length - 1) * wide);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the spec sizes as given, whatever the mode.
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            screenWidth = right - left;
            screenHeight = bottom - top;
            oneHeight = screenHeight / hNum;
            oneWidth = (float) screenWidth / wNum;
            // For example, a width of 900 gives 2.5 pixels per sample, so 360 samples fill the
            // width.
            wide = 1.0f * screenWidth / maxSize;
            if (datas != null) {
                lineWidth = (int) ((datas.length - 1) * wide);
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {

        int bgBitmapOffsetX = getScrollX();
        
        // The background tiles once per view width: the page that holds the scroll offset and the
        // next page are drawn. With width 900 and scrollX 1350, these are 900..1800 and
        // 1800..2700.
        Rect dstRect = new Rect( bgBitmapOffsetX/ screenWidth * screenWidth, 0, (bgBitmapOffsetX/ screenWidth+ 1) * screenWidth,
                screenHeight);
        canvas.drawBitmap(bgBitmap, null, dstRect, null);
        Rect dstRect2 = new Rect((bgBitmapOffsetX/ screenWidth + 1) * screenWidth, 0, (bgBitmapOffsetX/ screenWidth + 2) * screenWidth,
                screenHeight);
        canvas.drawBitmap(bgBitmap2, null, dstRect2, null);
        
      //绘制竖线
      int offX = getScrollX();
      // The cursor moves with the scroll, so it stays at the same place on screen.
      canvas.drawLine(offX + oneWidth * START_X_NUM, 0, offX + oneWidth * START_X_NUM, screenHeight, mVerticalLine);
      Paint heartRatePaint = new Paint();
      heartRatePaint.setTextSize(22);
      heartRatePaint.setColor(Color.BLACK);
      heartRatePaint.setTextAlign(Align.CENTER);
      heartRatePaint.setStrokeWidth(2);
      
      // (int)oneWidth is cast before the multiply. Because 360 samples at 500 ms each fill one
      // width, a third of the width is one minute, so three labels fit per page.
      int offSetX = offX - (int)oneWidth * 3;
      // Width 900, cell width 100 and scrollX 1000 give offSetX 700 and startNum 0. The labels 0'
      // to 6' are then placed at x = 300, 600 and so on up to 2100, so 3', 4' and 5' can be seen.
      int startNum = offSetX/screenWidth * 3;
      float w = screenWidth/3.0f;
      canvas.drawText(startNum+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      canvas.drawText((++startNum)+"'", oneWidth * START_X_NUM +startNum * w, screenHeight, heartRatePaint);
      if (datas != null) {
          int length = datas.length;
          for (int i = 1; i < length; i++) {
              int last = datas[i - 1].heartRate;
              int curr = datas[i].heartRate;
              // Sample i sits i steps to the right of the cursor's position at scroll 0.
              float startX = (i - 1) * wide + oneWidth * START_X_NUM;
              float startY = fhrToValue(last);
               
              float stopX = i * wide + oneWidth * START_X_NUM;
              float stopY = fhrToValue(curr);
              // 140 then 150 differ by 10 and are joined by a line; 140 then 160 differ by 20, so
              // only the new point is drawn.
              boolean breakflag = new BigDecimal(last - curr).abs().intValue() <=
                      breakValue ? true : false;
              // A sample outside 50..210 draws nothing and also breaks the line to its neighbours.
              if (last >= 50 && last <= 210 && curr >= 50 && curr <= 210) {// 未超出范围
                  if (breakflag) {   // 画线
                      canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                  } else {  // 画点
                      canvas.drawPoint(stopX, stopY,mPaint);
                  }
              }
              if (datas[i].beatZd == 1) {
                  // The marker is drawn at the height for 199 bpm, with its left edge half a step
                  // before the sample.
                  canvas.drawBitmap(beatZdbmp, stopX -(wide/2), fhrToValue(199), null);
              }
          }
      }
        
    }

    /**
     * Maps beats per minute to y, at 10 bpm per grid row: 210 lands 0.42 rows from the top and 50
     * lands at 16.42 rows, both within the 17 rows.
     */
    private float fhrToValue(int fhr) {
        return (float) (oneHeight * 21.42 - (oneHeight * fhr / 10));
    }

    /**
     * Finger x from the last touch event, used to find how far the finger moved.
     */
    int last;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                last = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                int scrollX = getScrollX();
                int cur = (int) event.getX();
                // Moving the finger left raises the scroll, which moves the trace toward later
                // samples.
                int offX = last - cur;
                last = cur;
                offX = offX + scrollX;
                if (offX < 0) {
                    offX = 0;
                } else if (offX > lineWidth) {
                    offX = lineWidth;
                }
                setPostion(offX);
                break;
            default:
                break;
        }
        // Returns true for every event so the view receives the whole gesture.
        return true;
    }

    private void setPostion(int offX) {
        scrollTo(offX, 0);
        // Each sample is 500 ms. With 2.5 pixels per sample, offX 100 becomes 20000 ms.
        int time = (int) ((offX * 500) / wide);
        
        mediaPlayer.seekTo(time);
    }

    public void setTime(int time){
        // The reverse of setPostion. This result is not clamped to lineWidth and does not seek the
        // player.
        int offX = (int) (time * wide / 500f);
        scrollTo(offX, 0);
    }
    
    public void scrollEnd(){
        // Places the last sample on the cursor.
        scrollTo(lineWidth, 0);
    }

    public void setMediaPlay(MediaPlayer mp) {
        this.mediaPlayer = mp;
    }

}
