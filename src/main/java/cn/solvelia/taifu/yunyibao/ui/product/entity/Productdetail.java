/*
 * One entry of AgentEntity.productDetails. Besides its text fields it nests its own Advertise
 * list, reusing that class for the pictures of the section.
 */
package cn.solvelia.taifu.yunyibao.ui.product.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class Productdetail extends BaseResult {

    /**
     * 标题
     */
    public String name;

    /**
     * 产品编码
     */
    public String pid;

    /**
     * 内容
     */
    public String conten;
    /**
     * 创建时间
     */
    public String createdata;
    /**
     * 位置
     */
    public String position;

    public String id;

    /**
     * 图片链接列表
     */
    public List<Advertise> advertise;
}
