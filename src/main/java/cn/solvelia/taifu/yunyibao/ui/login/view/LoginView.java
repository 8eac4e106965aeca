/*
 * Callback for the login screen; the LoginEntity it receives carries the user's id.
 */
package cn.solvelia.taifu.yunyibao.ui.login.view;

import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface LoginView extends BaseContentView {

    /**
     * 登录成功
     */
    void nagivateToActivity(LoginEntity entity);
}
