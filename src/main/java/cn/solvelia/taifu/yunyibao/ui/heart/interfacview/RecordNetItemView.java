/*
 * Extends the base content view with a callback receiving the upload result.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface RecordNetItemView extends BaseContentView {
	
	void showData(BaseResult isUploadSuccess);

}
