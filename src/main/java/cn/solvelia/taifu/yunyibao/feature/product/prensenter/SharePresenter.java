/*
 * Requests the sharing data for a product and passes the resulting ShareEntity to the
 * InsuranceView to show a QR code. It uses the same view type as InsurancePresent, so one screen
 * can host both presenters.
 */
package cn.solvelia.taifu.yunyibao.feature.product.prensenter;

import cn.solvelia.taifu.yunyibao.feature.product.view.InsuranceApiUtil;
import cn.solvelia.taifu.yunyibao.network.BaseNetRequest;
import cn.solvelia.taifu.yunyibao.ui.product.entity.ShareEntity;
import cn.solvelia.taifu.yunyibao.ui.product.view.InsuranceView;

public class SharePresenter extends BaseNetRequest<ShareEntity, InsuranceView> {

    public SharePresenter(InsuranceView view) {
        super(view, 2);
    }

    public void doctorshare(String versionId, String accountId, String proId) {
        InsuranceApiUtil apiUtil = new InsuranceApiUtil();
        // A fixed "APP" is passed as the fourth argument, after the three caller values, so
        // callers never choose it.
        apiUtil.doctorshare(versionId, accountId, proId, "APP", this);
    }

    @Override
    public void handleNetResult(ShareEntity result) {
        // Reaches the view only through the inherited handler, so the QR code appears only after a
        // result is delivered.
        mView.showQRcode(result);
    }

}
