/*
 * Adds one navigation callback, nagivateToActivity, to the base content view contract.
 */
package cn.solvelia.taifu.yunyibao.ui.set.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface SetView extends BaseContentView {
    void nagivateToActivity();
}
