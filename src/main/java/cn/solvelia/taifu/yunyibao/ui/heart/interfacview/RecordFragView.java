/*
 * Extends the base content view with one callback receiving one day's memo data as a fastjson
 * object.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

import com.alibaba.fastjson.JSONObject;

public interface RecordFragView extends BaseContentView {
	
	/**显示某日下备忘录*/
	public void showData(JSONObject jsonObjectDateData);
}
