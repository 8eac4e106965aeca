/*
 * Screen contract for the insured-person list: show full data, show an empty state, or remove the
 * row at a given position.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

/**
 * Insured
 */
public interface InsuredView extends BaseContentView {
    void showContentDataView(InsuredEntity insuredEntity);

    void showNullDataView();

    void delView(int position);
}
