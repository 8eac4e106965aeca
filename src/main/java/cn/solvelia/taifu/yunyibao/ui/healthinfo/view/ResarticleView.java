/*
 * View callback that takes one loaded article with its body, title, image path and creation time.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.view;

import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface ResarticleView extends BaseContentView {
    void setData(ResarticleEntity entity);
}
