/*
 * Generic callback that hands the clicked list item's data, typed T, to the listener.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.listener;

public interface BaseListItemClickListener<T> {
    void onListItemClick(T data);
}
