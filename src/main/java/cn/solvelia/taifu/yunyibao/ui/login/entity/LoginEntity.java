/*
 * User record returned by login and registration; MessageFragment takes its id as the account id.
 */
package cn.solvelia.taifu.yunyibao.ui.login.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * 登录、注册返回的用户
 */
public class LoginEntity extends BaseResult {

    public String id;

    public String mobile;

    public String username;

    public String openid;

    public int isflag;
}
