/*
 * Screen contract whose only extra callback receives counts as one unparsed string.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface PersonalCenterView extends BaseContentView{
    void showCounts(String result);
}
