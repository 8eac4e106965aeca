/*
 * Result object extending BaseResult that carries a list of PerInfoEntity records.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class MenuPerInfoEntity extends BaseResult{
    public  List<PerInfoEntity> insuredInfo;
}
