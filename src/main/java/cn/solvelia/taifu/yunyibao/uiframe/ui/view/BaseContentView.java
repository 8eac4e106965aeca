/*
 * View contract that adds switching among content, loading, empty and error states to the toast
 * and dialog calls.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.view;

public interface BaseContentView extends BaseDialogView {

    void showContentView();

    void showLoadingView();

    void showEmptyView();

    void showErrView();
}
