/*
 * Is the result that InsuranceView.showAgent receives. It groups ad entries, product detail
 * sections and a single agent record.
 */
package cn.solvelia.taifu.yunyibao.ui.product.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class AgentEntity extends BaseResult {

    /**
     * 广告位列表
     */
    public List<Advertise> advertise;

    /**
     * 商品明细
     */
    public List<Productdetail> productDetails;
    /**
     * 经纪人信息
     */
    public FiPlanagent fiPlanagent;
}
