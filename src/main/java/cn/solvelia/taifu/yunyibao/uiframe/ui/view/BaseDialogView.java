/*
 * View contract for showing a toast message and for showing or dismissing a dialog.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.view;

public interface BaseDialogView {
    void showToast(String info);

    void showDialog();

    void dismissDialog();
}
