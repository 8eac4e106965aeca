/*
 * Extends the base content view with two outcomes for a record list: the loaded entity, or an
 * empty-data state.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordNetListEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

/**
 * 类描述: 网络记录View
 */
public interface RecordNetListView extends BaseContentView {
	
	void showContentDataView(RecordNetListEntity recordNetListEntity);
	
	void showNullDataView();
}
