/*
 * Binds the views of an insurance product screen to fields of InsuranceActivity, then releases
 * them, following the ButterKnife generated-binding pattern. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root. Each lookup
 * in the two-argument constructor is required: a missing id or a view of the wrong class stops
 * construction with an exception naming the field. Binding therefore has to happen after the
 * activity's content view is set. unbind nulls every bound field and the stored target, so it can
 * run only once per binding.
 */
package cn.solvelia.taifu.yunyibao.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.banner.RecyclerViewBanner;
import cn.solvelia.taifu.widget.scrollview.ObservableScrollView;
import cn.solvelia.taifu.yunyibao.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind reads it to know what to clear, then sets it to
     * null so the binding counts as spent.
     */
    private InsuranceActivity target;

    @UiThread
    public InsuranceActivity_ViewBinding(InsuranceActivity target) {
        // The decor view is the root of the whole window, so any id from the content layout can be
        // found from it. setContentView must already have run, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceActivity_ViewBinding(InsuranceActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and checks it against the given class. The quoted text is
        // used only to name the field if the view is missing or has the wrong type.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
        target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", RecyclerViewBanner.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'mTvName'", TextView.class);
        target.mTvPremium = Utils.findRequiredViewAsType(source, R.id.tv_insurance_premium, "field 'mTvPremium'", TextView.class);
        target.mInsuranceImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mInsuranceImg'", ImageView.class);
        target.mInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mInsuranceName'", TextView.class);
        target.mInsurancePhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mInsurancePhone'", TextView.class);
        target.mInsuranceShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mInsuranceShare'", TextView.class);
        target.mInsuranceTou = Utils.findRequiredViewAsType(source, R.id.tv_toubao, "field 'mInsuranceTou'", TextView.class);
        target.mRlBroker = Utils.findRequiredViewAsType(source, R.id.rl_broker, "field 'mRlBroker'", RelativeLayout.class);
        // No class is passed for this field or mViewTitle, so any view with the id is accepted
        // without a type check.
        target.mIncludeShare = Utils.findRequiredView(source, R.id.include_share, "field 'mIncludeShare'");
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mIvQrcodeShare = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_share, "field 'mIvQrcodeShare'", ImageView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mIncludeView = Utils.findRequiredViewAsType(source, R.id.include_view, "field 'mIncludeView'", RelativeLayout.class);
        target.mViewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
        target.mRadioGroupHead = Utils.findRequiredViewAsType(source, R.id.radio_group_head, "field 'mRadioGroupHead'", RadioGroup.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.mScrollViewLine = Utils.findRequiredViewAsType(source, R.id.scrollViewLine, "field 'mScrollViewLine'", LinearLayout.class);
        target.mLineDetails = Utils.findRequiredViewAsType(source, R.id.line_details, "field 'mLineDetails'", LinearLayout.class);
        target.mTvGuaranteeLimit = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_limit, "field 'mTvGuaranteeLimit'", TextView.class);
        target.mTvGuaranteePeriod = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_period, "field 'mTvGuaranteePeriod'", TextView.class);
        target.mTvSafeguardDetails = Utils.findRequiredViewAsType(source, R.id.tv_safeguard_details, "field 'mTvSafeguardDetails'", TextView.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceActivity target = this.target;
        // Calling unbind a second time fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even a partial run leaves the binding marked
        // as used.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so the views are
        // not kept alive through these fields after unbinding.
        target.mTvText = null;
        target.mImgBack = null;
        target.mImgRight = null;
        target.mIvBanner = null;
        target.mTvName = null;
        target.mTvPremium = null;
        target.mInsuranceImg = null;
        target.mInsuranceName = null;
        target.mInsurancePhone = null;
        target.mInsuranceShare = null;
        target.mInsuranceTou = null;
        target.mRlBroker = null;
        target.mIncludeShare = null;
        target.mIvQrcode = null;
        target.mIvQrcodeShare = null;
        target.mRadioGroup = null;
        target.mIncludeView = null;
        target.mViewTitle = null;
        target.mRadioGroupHead = null;
        target.mScrollView = null;
        target.mScrollViewLine = null;
        target.mLineDetails = null;
        target.mTvGuaranteeLimit = null;
        target.mTvGuaranteePeriod = null;
        target.mTvSafeguardDetails = null;
        target.mTvProtocol = null;
    }
}
