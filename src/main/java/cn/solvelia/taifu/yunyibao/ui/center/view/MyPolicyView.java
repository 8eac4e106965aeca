/*
 * Screen contract for the policy list, mirroring InsuredView: show the MyPolicyEntity list, show
 * an empty state, or drop one row by position.
 */
package cn.solvelia.taifu.yunyibao.ui.center.view;

import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

/**
 * my policy
 */
public interface MyPolicyView extends BaseContentView {


    void showContentDataView(MyPolicyEntity myPolicyEntity);

    void delView(int position);

    void showNullDataView();
}
