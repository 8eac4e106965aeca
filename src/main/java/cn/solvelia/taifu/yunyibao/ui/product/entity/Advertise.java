/*
 * Holds one advertisement or picture entry from a server result as plain strings. AgentEntity
 * reuses it for its ad slots and Productdetail for its image list.
 */
package cn.solvelia.taifu.yunyibao.ui.product.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class Advertise extends BaseResult {

    public String id;

    /**
     * 广告链接
     */
    public String linkurl;
    /**
     * 图片地址
     */
    public String imgurl;
    /**
     * 简介
     */
    public String explains;

    /**
     * 位置
     */
    public String position;

    /**
     * 分类
     */
    public String type;

    /**
     * 绑定id
     */
    public String bindid;
}
