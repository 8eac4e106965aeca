/*
 * Screen contract receiving its data as a raw fastjson JSONObject, not a typed entity.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

import com.alibaba.fastjson.JSONObject;

public interface GuardDetailView extends BaseContentView{
    void showData(JSONObject result);
}
