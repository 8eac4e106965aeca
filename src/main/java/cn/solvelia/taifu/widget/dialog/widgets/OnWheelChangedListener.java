/*
 * Callback interface a WheelView calls when its selected index changes.
 */
package cn.solvelia.taifu.widget.dialog.widgets;

/**
 * 滚轮选中项变化
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
