/*
 * Wraps a server result holding a list of product versions, the rows of the home list.
 */
package cn.solvelia.taifu.yunyibao.ui.home.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

/**
 * 一页产品版本
 */
public class HomeEntity extends BaseResult {

    public List<FinanceInsurePlaninfoversionEx> planInfoVersion;
}
