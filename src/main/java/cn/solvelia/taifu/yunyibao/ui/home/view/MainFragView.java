/*
 * Callbacks that a view implements on top of BaseContentView: one takes a HomeEntity page of
 * products, the other a MainTitlesEntity with the headers.
 */
package cn.solvelia.taifu.yunyibao.ui.home.view;

import cn.solvelia.taifu.yunyibao.ui.home.entity.HomeEntity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.MainTitlesEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface MainFragView extends BaseContentView {

    /**
     * 一页产品
     */
    void setViewData(HomeEntity homeBean);

    /**
     * 广告、头条和产品线
     */
    void showTitles(MainTitlesEntity entity);
}
