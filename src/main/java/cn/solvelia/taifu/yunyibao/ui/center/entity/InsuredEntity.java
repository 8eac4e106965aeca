/*
 * Wraps the list of InsuredInfo records, the payload InsuredView.showContentDataView receives.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.ArrayList;

/**
 * InsuredEntity
 */
public class InsuredEntity extends BaseResult {

    public ArrayList<InsuredInfo> list;
}
