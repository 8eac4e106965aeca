/*
 * Result object extending BaseResult that holds a single PerInfoEntity and a status string.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class HealthTestEntity extends BaseResult {
    public PerInfoEntity insuredInfo;
    public String status;
}
