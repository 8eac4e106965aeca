/*
 * Callback contract through which a presenter updates a content screen: it shows an empty state,
 * shows InsuredEntity content, or hands over a SecondEntity for protocol or web display.
 */
package cn.solvelia.taifu.yunyibao.ui.insure.view;

import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface SecondView extends BaseContentView {

    void showNullDataView();

    void showContentDataView(InsuredEntity entity);

    /**
     * 加载所有协议
     * @param entity
     */
    void showProtocol(SecondEntity entity);

    /**
     * 加载H5页面
     * @param entity
     */
    void showWeb(SecondEntity entity);
}
