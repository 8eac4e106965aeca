/*
 * Holds one agent's profile as unvalidated string fields. It is reached through
 * AgentEntity.fiPlanagent and carries no logic of its own.
 */
package cn.solvelia.taifu.yunyibao.ui.product.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class FiPlanagent extends BaseResult {
    public String id;
    public String company;
    public String realname;
    public String introduce;
    public String mobile;
    public String sexcode;
    public String headerimg;
    public String imgurl;
    public String num;
    public String url;
    public String statu;
}
