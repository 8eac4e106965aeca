/*
 * Screen contract that receives the whole PolicyDetailsEntity in one callback.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.ui.center.entity.PolicyDetailsEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface PolicyDetailsView extends BaseContentView{
    void showViewData(PolicyDetailsEntity entity);
}
