/*
 * View contract through which a screen receives the system message result to display.
 */
package cn.solvelia.taifu.yunyibao.ui.message.view;

import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface SystemView extends BaseContentView {
	void setViewData(SystemEntity systemEntity);
}
