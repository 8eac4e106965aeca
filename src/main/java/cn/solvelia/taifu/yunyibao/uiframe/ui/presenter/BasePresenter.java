/*
 * Presenter lifecycle contract: tear down, report whether the view is unbound, and cancel pending
 * requests.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.presenter;

public interface BasePresenter {
    void onDestroy();

    boolean isUnbind();

    void cancelRequest();
}
