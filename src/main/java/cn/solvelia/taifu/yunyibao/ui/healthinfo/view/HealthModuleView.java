/*
 * View callback that takes a loaded HealthModuleEntity, which lists modules by id and title.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.view;

import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface HealthModuleView extends BaseContentView {
    void setData(HealthModuleEntity entity);
}
