/*
 * Screen contract for adding an insured person, adding one navigation callback to BaseContentView.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface AddInsuredView extends BaseContentView{
    void nagivateToActivity();
}
