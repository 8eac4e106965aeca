/*
 * View callbacks for the article list: setData delivers one page of entries, and showNullDataView
 * reports that no entries came back.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.view;

import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface HealthFragView extends BaseContentView {
    void setData(FragHealthEntity entity);
    void showNullDataView();
}
