/*
 * Extends BaseContentView with one callback that gets its result as an untyped fastjson
 * JSONObject.
 */
package cn.solvelia.taifu.yunyibao.ui.home.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

import com.alibaba.fastjson.JSONObject;

public interface MsgFragView extends BaseContentView {

    /**
     * 未读消息数
     */
    void setViewData(JSONObject result);
}
