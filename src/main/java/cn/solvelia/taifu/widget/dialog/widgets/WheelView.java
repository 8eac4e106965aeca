/*
 * Draws a vertical picker whose middle row is the selected adapter item, and lets the user drag
 * through the items. Each touch move adds to a pixel offset in mOffset. Each time that offset
 * passes half a row, the selection steps by one through setCurrentItem, which wraps or clamps the
 * index and notifies listeners, and the offset drops by one row. onDraw paints rows around
 * mCurrentItem shifted by mOffset. Lifting the finger zeroes the offset, so the wheel rests on the
 * current item.
 */
package cn.solvelia.taifu.widget.dialog.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：上下拖动选择，松手停在最近一项，中间一行为选中项
 */
public class WheelView extends View {

    /**
     * Source of item text and count. With no adapter the wheel counts zero items, draws only its
     * separator lines and ignores touches.
     */
    private LocaWheelAdapter<?> mAdapter;
    private List<OnWheelChangedListener> mListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Index of the middle row. setAdapter and setCurrentItem keep it within 0..count-1, and it is
     * 0 when there are no items.
     */
    private int mCurrentItem;
    /**
     * Number of rows that fit the height. It sets both the measured height and the row height used
     * in onDraw.
     */
    private int mVisibleItems = 5;
    private boolean mCyclic;
    /**
     * Drag distance in pixels not yet turned into a step. It stays within half a row while
     * dragging.
     */
    private float mOffset;
    private float mLastY;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 18sp text, since scaledDensity follows the user's font size setting.
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * 换数据时保留当前项
     */
    public void setAdapter(LocaWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Clamps the old index into the new range without notifying listeners. With an empty
        // adapter, min gives -1 and max lifts it back to 0. Example: item 7 and a new adapter of 5
        // items gives 4.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, getCount() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Cyclic mode wraps with a double modulo so negative indexes work: count 12 and index -1
        // give (-1 + 12) % 12 = 11. Otherwise the index is clamped to the ends.
        index = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Floors at 1 pixel, which keeps the row height positive while the view has no height yet.
        return Math.max(1, getHeight() / mVisibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height is 2.2 times the text size. The wanted height is that times mVisibleItems,
        // which resolveSize then fits to the parent's limit.
        int itemHeight = (int) (mPaint.getTextSize() * 2.2f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        int itemHeight = getItemHeight();
        float center = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, mPaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, mPaint);
        // ascent is negative, so this is the offset from the baseline to the glyphs' middle;
        // subtracting it centres each text line on its row.
        float textCenter = (mPaint.descent() + mPaint.ascent()) / 2;
        // Draws one extra row on each side so rows sliding in during a drag already show. With 5
        // visible items, i runs from -3 to 3.
        for (int i = -mVisibleItems / 2 - 1; i <= mVisibleItems / 2 + 1; i++) {
            int index = mCurrentItem + i;
            // With an empty adapter this branch is skipped and the range test skips every row, so
            // getItem is never reached.
            if (mCyclic && count > 0) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(mAdapter.getItem(index), getWidth() / 2f,
                    center + i * itemHeight + mOffset - textCenter, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps the parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                int itemHeight = getItemHeight();
                // 手指下移显示前面的项，上移显示后面的项
                while (mOffset > itemHeight / 2f && (mCyclic || mCurrentItem > 0)) {
                    // Example with 100px rows: a 130px drag down steps to the previous item and
                    // leaves 30px. At item 0 without cyclic mode the loop stops.
                    mOffset -= itemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mOffset < -itemHeight / 2f && (mCyclic || mCurrentItem < getCount() - 1)) {
                    mOffset += itemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At either end of a non-cyclic wheel the loops stop, so the offset is capped to
                // half a row and the list cannot be dragged past its first or last item.
                if (!mCyclic) {
                    mOffset = Math.max(-itemHeight / 2f, Math.min(mOffset, itemHeight / 2f));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset snaps to the current item, which after the loops is
                // the one nearest the centre.
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
