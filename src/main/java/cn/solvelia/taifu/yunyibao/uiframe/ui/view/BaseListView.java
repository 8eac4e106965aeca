/*
 * List view contract that takes the loaded data of type T and a flag for the no-more-data state.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.view;

public interface BaseListView<T> extends BaseContentView {
    void showContent(T list);

    void noMoreLoad(boolean loadMoreFlag);
}
