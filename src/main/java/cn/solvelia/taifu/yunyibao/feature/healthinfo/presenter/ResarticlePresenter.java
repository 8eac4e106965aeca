/*
 * Loads article content by id from either of two endpoints, consult content or heading content,
 * and both replies reach the view through the same handleNetResult.
 */
package cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter;

import cn.solvelia.taifu.yunyibao.feature.healthinfo.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.ResarticleView;

public class ResarticlePresenter extends BaseNetRequest<ResarticleEntity, ResarticleView> {
    public ResarticlePresenter(ResarticleView view) {
        super(view, 2);
    }

    public void getConsultCon(String id) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getConsultCon(id, this);
    }

    public void getHeadingCon(String id) {
        ApiUtil apiUtil = new ApiUtil();
        apiUtil.getHeadingCon(id, this);
    }

    /**
     * Replies from getConsultCon and getHeadingCon both arrive here as a ResarticleEntity and go
     * to setData the same way.
     */
    @Override
    public void handleNetResult(ResarticleEntity result) {
        mView.setData(result);
    }
}
