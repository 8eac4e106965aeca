/*
 * View contract through which a screen receives the headline message result to display.
 */
package cn.solvelia.taifu.yunyibao.ui.message.view;

import cn.solvelia.taifu.yunyibao.ui.message.entity.HeadMsgEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface HeadMsgView extends BaseContentView {
    void setHeadMsg(HeadMsgEntity headEntity);
}
