/*
 * Content view contract for the home screen, adding the display of an app update dialog.
 */
package cn.solvelia.taifu.yunyibao.ui.home;

import cn.solvelia.taifu.yunyibao.ui.home.entity.UpdateEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface HomeView extends BaseContentView {

   void showUpdateDialog(UpdateEntity entity);

}
