/*
 * Carries one product line's id, title, note and informatioin text, as read from a server result.
 */
package cn.solvelia.taifu.yunyibao.ui.home.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * 产品线（首页分类标签），作为 Intent 的 "details" 传给产品、投保页面
 */
public class FinanceInsurePlanlistinfo extends BaseResult {

    public String id;

    public String title;

    public String note;

    public String informatioin;
}
