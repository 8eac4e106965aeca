/*
 * Wraps its first child. A downward drag while that child is at its top is taken over here and
 * moves the child down by half the finger distance, showing a spinner header. Releasing past the
 * header height starts a refresh that holds the child at that height until finishRefresh. For a
 * RecyclerView child, each scroll checks for the bottom and calls onLoad once, with mLoading
 * blocking repeats until finishLoading. mRefreshing blocks both pulling and loading while a
 * refresh runs.
 */
package cn.solvelia.taifu.widget.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 包住一个列表（布局里唯一的子View）：列表在顶部时下拉超过头部高度松手调onRefresh；
 * 能加载更多时列表滑到底部调onLoad，直到finishLoading才会再调
 */
public class PullRefreshLayout extends FrameLayout {

    /**
     * First child, taken after inflation. The header is added after it, so the header draws on
     * top.
     */
    private View mTarget;
    private ProgressBar mHeader;
    private PullRefreshListener mListener;
    private boolean mCanBottomLoad = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private int mTouchSlop;
    private int mHeaderHeight;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header is 48dp square. The same value is the pull needed to refresh and the hold
        // position while refreshing; at density 2 it is 96px.
        mHeaderHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTarget = getChildAt(0);
        addView(mHeader, new LayoutParams(mHeaderHeight, mHeaderHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        if (mTarget instanceof RecyclerView) {
            ((RecyclerView) mTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoad();
                }
            });
        }
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        mListener = listener;
    }

    public void setCanBottomLoad(boolean canBottomLoad) {
        mCanBottomLoad = canBottomLoad;
    }

    public void finishRefresh() {
        mRefreshing = false;
        // Moves the list back and hides the header.
        setPull(0);
    }

    public void finishLoading() {
        mLoading = false;
    }

    private void checkLoad() {
        // 列表滚动过且已到底
        if (mCanBottomLoad && !mLoading && !mRefreshing && mListener != null
                && mTarget.canScrollVertically(-1) && !mTarget.canScrollVertically(1)) {
            // Set before calling out, so scrolls during the load do not call onLoad again.
            mLoading = true;
            mListener.onLoad();
        }
    }

    private void setPull(float pull) {
        mTarget.setTranslationY(pull);
        mHeader.setVisibility(pull > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down event usually goes on to the child, so the start point is recorded here,
            // where it passes first.
            mDownY = ev.getY();
        }
        // Takes the gesture only on a downward move beyond the touch slop, while the list is at
        // its top and no refresh runs. The rest of the gesture then comes to onTouchEvent.
        return ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing
                && ev.getY() - mDownY > mTouchSlop && !mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        // Half the finger distance, never negative. Example at density 2: a 200px drag gives
        // 100px, which is at least the 96px header, so releasing refreshes.
        float pull = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setPull(pull);
                break;
            case MotionEvent.ACTION_UP:
                // Without a listener the release just springs back.
                if (pull >= mHeaderHeight && mListener != null) {
                    mRefreshing = true;
                    setPull(mHeaderHeight);
                    mListener.onRefresh();
                } else {
                    setPull(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never refreshes.
                setPull(0);
                break;
        }
        return true;
    }
}
