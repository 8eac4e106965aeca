/*
 * Adds a single navigation callback to the base content-view contract, for a presenter to call.
 */
package cn.solvelia.taifu.yunyibao.ui.product.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface AgentView
        extends BaseContentView {
    void nagivateToActivity();

}
