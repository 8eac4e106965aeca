/*
 * Flat record of a person's details, kept entirely as public String fields, so values such as age
 * and counts are strings too. HealthTestEntity holds one of these, and MenuPerInfoEntity holds a
 * list.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class PerInfoEntity extends BaseResult{
    public String id;
    public String insuredId;
    public String insuredName;
    public String expectday;
    public String surplusDay;
    public String expectDate;//预产期
    public String age;
    public String doctor;//接诊医生
    public String preweek;//孕周
    public String monduration;
    public String organization;
    public String surplusNum;
}
