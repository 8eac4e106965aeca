/*
 * Extends the base content view with one callback that receives the newest health-test record.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.ui.heart.entity.HealthTestEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface HealthTestView extends BaseContentView {
	
	/**显示最新一条数据*/
	public void showData(HealthTestEntity data);
}
