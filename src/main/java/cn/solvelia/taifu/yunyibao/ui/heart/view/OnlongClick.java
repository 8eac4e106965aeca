/*
 * Declares the callbacks for a long press and a short tap on an item at a given position.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.view;

import android.view.View;

public interface OnlongClick  {
    void onlongClick(View view, int pos);
    /**
     * 短按点击
     * 
     * @param pos
     */

    void onItemClick(int pos);
}
