package cn.solvelia.taifu.yunyibao.ui.home.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * 产品版本（首页列表的一行），作为 Intent 的 "itemdetails" 传给产品、投保页面
 */
public class FinanceInsurePlaninfoversionEx extends BaseResult {

    public String id;

    public String plancode;

    public String type;//版本名称

    public String content;//保障内容，含 <br/>

    public String totalguaranteecost;//保费

    public int validityperiod;//保障年数

    public String imgurl;

    public String insurancetype;
}
