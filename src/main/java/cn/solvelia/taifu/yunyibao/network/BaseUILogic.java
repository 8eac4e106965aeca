/*
 * Single-method contract through which an owner tells a UI logic object that it is being
 * destroyed.
 */
package cn.solvelia.taifu.yunyibao.network;

public interface BaseUILogic {
    void onDestroy();
}
