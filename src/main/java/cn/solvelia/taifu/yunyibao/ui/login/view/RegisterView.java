/*
 * Callbacks for the registration screen: sending the code succeeded or failed, registration
 * succeeded with a LoginEntity, and the agreement content arrived.
 */
package cn.solvelia.taifu.yunyibao.ui.login.view;

import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.RegisterEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface RegisterView extends BaseContentView {

    /**
     * 注册成功
     */
    void nagivateToActivity(LoginEntity entity);

    /**
     * 验证码已发送，开始倒计时
     */
    void showCodeTime();

    /**
     * 验证码未发出，可重新获取
     */
    void showCodeFail();

    /**
     * 注册协议
     */
    void showWebContent(RegisterEntity entity);
}
