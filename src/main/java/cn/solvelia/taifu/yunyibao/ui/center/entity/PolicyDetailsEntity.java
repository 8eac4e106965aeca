/*
 * Bundles the detail payload for PolicyDetailsView: two strings, info and url, and a listInfo
 * holding the policy plus two same-shaped base-info records.
 */
package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class PolicyDetailsEntity extends BaseResult {
    public String info;
    public String url;
    public listInfo list;

    public class listInfo extends BaseResult{
       public InsurePoliciesEntity insurePolicies;
       public InsurePolicybaseinfosEntity insurePolicybaseinfos;
       public InsurePolicybaseinfos baseinfos;
    }
}
