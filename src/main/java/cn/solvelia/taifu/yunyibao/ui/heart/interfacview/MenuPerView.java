package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.ui.heart.entity.MenuPerInfoEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

import com.alibaba.fastjson.JSONObject;

/**
 * 类描述:菜单个人信息页
 */
public interface MenuPerView extends BaseContentView {
	
	/**显示个人基本信息*/
	public void showData(MenuPerInfoEntity perViBaseInfoEntity);

	/**成功退出*/
	public void nextTo(JSONObject jsonObjectQuitSuccess);
}
