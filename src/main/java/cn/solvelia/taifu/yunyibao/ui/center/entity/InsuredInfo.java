package cn.solvelia.taifu.yunyibao.ui.center.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * InsuredInfo
 */
public class InsuredInfo extends BaseResult {
    /**id*/
    public String id;
    /**真实姓名*/
    public String realname;
    /**证件号码*/
   public String cardid;
    /**证件类型*/
    public String cardtype;
    /**手机号*/
    public String mobile;
    /**邮箱*/
    public String email;
    /**创建时间*/
    public String createtime;
    /**更新时间*/
    public String updatetime;
    /**生日*/
   public String birthday;
    /**性别*/
    public String sexcode;
}
