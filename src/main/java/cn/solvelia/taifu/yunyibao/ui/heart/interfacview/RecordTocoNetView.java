/*
 * Extends the base content view with one callback that shows a single fetched record item.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

/**
 * 类描述: 胎心线网络View
 */
public interface RecordTocoNetView extends BaseContentView {
	
	void showData(NetListItem netListItem);
	
}
