/*
 * Callback for cancelling a pending network request; NetSubscriber implements it by unsubscribing.
 */
package cn.solvelia.taifu.retrofits.listener;

public interface NetCancelListener {

    void onCancel();
}
