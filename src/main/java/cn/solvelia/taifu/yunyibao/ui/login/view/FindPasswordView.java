/*
 * Callbacks for the password-reset screen covering code sending, code checking and the final
 * password change.
 */
package cn.solvelia.taifu.yunyibao.ui.login.view;

import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface FindPasswordView extends BaseContentView {

    /**
     * 验证码已发送，开始倒计时
     */
    void showCodeTime();

    /**
     * 验证码未发出，可重新获取
     */
    void showCodeFail();

    /**
     * 密码已修改
     */
    void showSuccessView();

    /**
     * 验证码正确，进入下一步
     */
    void toNextStep();
}
