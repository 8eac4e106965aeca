/*
 * Callbacks PullRefreshLayout makes for pull-down refresh and bottom load.
 */
package cn.solvelia.taifu.widget.refreshview;

public interface PullRefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 滑到底部加载更多
     */
    void onLoad();
}
