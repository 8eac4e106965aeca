/*
 * Carries the base information of a policy application as public String fields over BaseResult,
 * with the same field set as InsurePolicybaseinfosEntity; PolicyDetailsEntity.listInfo holds one
 * of each.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class InsurePolicybaseinfos extends BaseResult {
    public String partnersystemseriesno;
    public String id;
    public String policyid;
    public String applypersonnelnum;
    public String businesstype;
    public String certificateno;
    public String certificatetype;
    public String relationshipwithinsured;
    public String birthday;
    public String email;
    public String mobiletelephone;
    public String invokemobilephone;
    public String invokeemail;
    public String issendinvoice;
    public String totalmodalpremium;
    public String applytime;
    public String totalstandardpremium;
    public String currecycode;
    public String personnelname;
    public String sexcode;
}
