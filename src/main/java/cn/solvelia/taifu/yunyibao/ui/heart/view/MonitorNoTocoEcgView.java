/*
 * Draws a scrolling heart-rate trace over a tiled grid with numbered marks. addBeat appends to the
 * list given by setDataList, caps it at 360 points and counts each point dropped from the front;
 * onDraw slides the background and marks by that count and plots the remaining points from the
 * left edge. setDataList and a first layout must come before drawing, since onDraw reads the list
 * and the sizes set in onLayout.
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
import android.util.AttributeSet;
import android.view.View;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.Listener.TimeData;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MonitorNoTocoEcgView extends View {
	
	private final float num = 17;   //纵向格子数
	private int wNum = 9;
	private float oneWidth;  //每格的像素宽度
	private float oneHeight; //每格的像素高度
	private int screenHeight;
	private int screenWidth;
	private Bitmap beatZdbmp;
	private Paint mPaint;  //折线画笔
	private LinkedList<TimeData> dataList;

	/**
	 * Largest difference between neighbouring values that is still joined by a line; 140 then 165
	 * differs by 25, so 165 is drawn as a lone dot.
	 */
	private final int breakValue = 20;  //断线点参照值
	private TimeData currData;  //当前数据
	/**
	 * Points dropped from the front since the last clear; multiplied by the pixel step, it gives
	 * the scroll offset for the background and marks.
	 */
	private int dataListRemoveCount  = 0;  //画布移动一个像素的时剔除的 点数据个数

	private float wide = 2;

	private Bitmap bgBitmap, bgBitmap2;
	
	/**
	 * 360 points, matching the 360 steps per screen width set in onLayout, so a full list spans
	 * the view exactly once.
	 */
	private final int maxSize = 60 * 3 * 2;  //显示列表的数据点个数上限

	/**
	 * 程序中动态创建View实例时调用，用于初始化值
	 */
	public MonitorNoTocoEcgView(Context context) {
		this(context, null);
	}
	
	/**
	 * 从布局文件中获取View实例时调用，用于初始化值和定义样式
	 */
    public MonitorNoTocoEcgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

	/**
	 * 设置数据列表的位置
	 */
	public void setDataList(LinkedList<TimeData> dataList) {
		// Keeps the caller's list itself, so addBeat trims and grows that same list; it must be
		// set before addBeat or drawing.
		this.dataList = dataList;
	}

	/**
     * 在View的API14以上，该构造器用于初始化值和定义样式
	 * 当定义View的style时调用该构造器
     */
	public MonitorNoTocoEcgView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);


		float width = context.getResources().getDimension(R.dimen.size1_2);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(width);

		beatZdbmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.beat_zd);

		try {

			bgBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.fhr_monitor_portrait11);

			bgBitmap2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.fhr_monitor_portrait11);
		} catch (Exception e) {

		}
	}

	public void addBeat(TimeData d) {

		currData = d;
		
		try {
			
			if (dataList.size() != 0) {
				// With 360 points already held, the oldest is dropped before appending, which
				// keeps the size at 360 and advances the scroll by one step.
				if (dataList.size() >= maxSize) {
					dataList.pollFirst();
					dataListRemoveCount +=1;
					
				}
			}
			dataList.add(d);
			
		} catch (Exception e) {

		}
		
		postInvalidate();  //请求重绘
	}
	
	public void addSelfBeat() {
		// Flags the most recent point for the marker icon and sets bit 3, value 8, of its status1;
		// it does nothing before the first addBeat.
		if (currData != null) {
			currData.beatZd = 1;
			currData.status1 |= (1<<3);
		}
	}

	/**
	 * 仅用于计算并暂存数据
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		int width = 0;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/** 布局发生变化时 触发 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			screenHeight = bottom - top;
			screenWidth = right - left;

			oneWidth = (float) ((float) screenWidth / (float) wNum);
			oneHeight = (float) ((float) screenHeight / num);

			// One point per screenWidth/360 pixels: a width of 720 gives 2 px, so 360 points fill
			// the width.
			wide = 1 * ((float) screenWidth / 360.0f);
		}
	}

	public void clear(){
		dataList.clear();
		invalidate();
		dataListRemoveCount = 0;
	}
	
	/**
	 * 绘制曲线
	 */
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// --划背景
		final int move = dataListRemoveCount * (int) wide;
		Rect rect = null;
		Rect rect2 = null;
		// Two copies of the background sit side by side, shifted left by move modulo the width;
		// width 720, step 2 and 400 dropped points give move 800, a shift of 80, and rects
		// spanning -80 to 640 and 640 to 1360.
		rect = new Rect(0 - move%screenWidth, 0, screenWidth-move%screenWidth, screenHeight);
		canvas.drawBitmap(bgBitmap, null, rect, null);  //数据不够画布大小时，显示背景

		rect2 = new Rect(screenWidth-move%screenWidth, 0, screenWidth*2-move%screenWidth, screenHeight);
		canvas.drawBitmap(bgBitmap2, null, rect2, null);  //数据不够画布大小时，显示背景

		Paint p = new Paint();
		p.setTextSize(22);
		p.setColor(Color.BLACK);
		p.setTextAlign(Align.CENTER);
		p.setStrokeWidth(2);
		

		final int offX = dataListRemoveCount * (int) wide;
		// Whole screens scrolled, times three marks per screen spaced a third of the width apart;
		// offX 800 on width 720 gives 3, so marks 3, 4 and 5 sit at -80, 160 and 400, and the
		// second copy's 6, 7 and 8 at 640, 880 and 1120.
		final int numFlag = offX/screenWidth*3;
		final float startX = screenWidth / 3f;
		canvas.drawText(String.valueOf(numFlag)+"'",
				numFlag % 3 * startX - offX % screenWidth, screenHeight, p);
		canvas.drawText((numFlag+1)+"'",
				((numFlag+1) % 3) * startX - offX % screenWidth, screenHeight, p);
		canvas.drawText((numFlag+2)+"'",
				((numFlag+2) % 3) * startX - offX % screenWidth, screenHeight, p);

		
		canvas.drawText((numFlag+3)+"'",
				(numFlag+3) % 3 * startX+screenWidth - offX % screenWidth, screenHeight, p);
		canvas.drawText((numFlag+4)+"'",
				(numFlag+4) % 3 * startX+ screenWidth  - offX % screenWidth, screenHeight, p);
		canvas.drawText((numFlag+5)+"'",
				(numFlag+5) % 3 * startX+ screenWidth  - offX % screenWidth, screenHeight, p);
		
		// --画图
		int len = dataList.size();
		for (int j = 1; j < len; j++) {
			int preNum = dataList.get(j - 1).heartRate;
			int curNum = dataList.get(j).heartRate;

			final float x0 = (j - 1) * wide;
			final float y0 = toValue(preNum);
			final float x1 = j * wide;
			final float y1 = toValue(curNum);
			
			boolean breakflag;
			if((new BigDecimal(preNum-curNum)).abs().intValue( )<= breakValue){
				breakflag = true;
			}else{
				breakflag = false;
			}

			// A segment is drawn only when both values lie in 50 to 210; a jump above breakValue
			// draws just the newer point.
			if(preNum >= 50 && preNum <= 210 && curNum>= 50 && curNum <= 210)
			{
				if (breakflag) {
					canvas.drawLine(x0, y0, x1, y1, mPaint);					
				}else{
					canvas.drawPoint(x1, y1, mPaint);
				}
			}

			// 绘制自动标志
			if (dataList.get(j).beatZd == 1) {
				// The marker's top-left corner sits half a step left of the point, at the height
				// of value 199.
				canvas.drawBitmap(beatZdbmp, x1-wide/2, toValue(199), null);
			}

		}

	}

	private float toValue(int value) {
		// y = oneHeight * (21.42 - value / 10), so 214.2 maps to the top edge and 44.2 to the
		// bottom; with height 680, oneHeight is 40 and a value of 150 gives 256.8.
		return (float) ((oneHeight * 21.42) - (oneHeight * value / 10.0f));
	}
}
