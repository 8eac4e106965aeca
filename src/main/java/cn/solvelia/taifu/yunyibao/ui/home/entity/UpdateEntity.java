/*
 * Holds the server's update answer: the update flag, the text describing the update and the
 * download address.
 */
package cn.solvelia.taifu.yunyibao.ui.home.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * 版本更新："0" 可选更新，其他为强制更新
 */
public class UpdateEntity extends BaseResult {

    public String isupdate;

    public String updatecontent;

    public String downloadurl;
}
