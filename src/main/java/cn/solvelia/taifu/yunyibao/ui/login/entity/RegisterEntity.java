/*
 * Carries the registration agreement in regagreement for RegisterView.showWebContent.
 */
package cn.solvelia.taifu.yunyibao.ui.login.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

/**
 * 注册协议（HTML）
 */
public class RegisterEntity extends BaseResult {

    public String regagreement;
}
