/*
 * Plain response holder that adds five public string fields to the fields inherited from
 * BaseResult.
 */
package cn.solvelia.taifu.yunyibao.ui.insure.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class SecondEntity extends BaseResult {
    public String orderid;
    public String url;
    public String insurclauses;
    public String ptservice;
    public String healthinformed;
}
