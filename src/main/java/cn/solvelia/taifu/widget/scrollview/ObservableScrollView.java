/*
 * Reports every scroll position change of this ScrollView to one optional listener, after the base
 * class has handled it.
 */
package cn.solvelia.taifu.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动位置通知给ScrollViewListener
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Single listener; setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            // Passes both new and previous offsets, so the listener can work out the scroll delta
            // itself.
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
