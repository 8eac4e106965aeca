/*
 * Lets a presenter hand the insurance screen its results: agent and product data through
 * showAgent, and share image and link through showQRcode.
 */
package cn.solvelia.taifu.yunyibao.ui.product.view;

import cn.solvelia.taifu.yunyibao.ui.product.entity.AgentEntity;
import cn.solvelia.taifu.yunyibao.ui.product.entity.ShareEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface InsuranceView
        extends BaseContentView {

    void showAgent(AgentEntity entity);

    void showQRcode(ShareEntity entity);
}
