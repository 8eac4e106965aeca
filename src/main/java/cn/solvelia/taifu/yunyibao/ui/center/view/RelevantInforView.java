/*
 * Screen contract that receives the RelevantInforEntity reference data in one callback.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface RelevantInforView extends BaseContentView{
    void showData(RelevantInforEntity entity);
}
