/*
 * Connects each annotated view field of PolicyDetailsActivity to the view with its layout id, and
 * clears those fields again on unbind. Construction must come after the layout is set, because the
 * lookups search the view tree under the given root. The one-argument form uses the activity's
 * decor view as that root.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class PolicyDetailsActivity_ViewBinding implements Unbinder {
  private PolicyDetailsActivity target;

  @UiThread
  public PolicyDetailsActivity_ViewBinding(PolicyDetailsActivity target) {
    // Delegates to the two-argument constructor, with the window's root view as the place to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailsActivity_ViewBinding(PolicyDetailsActivity target, View source) {
    this.target = target;

    // Each of the sixteen lookups throws if its id is missing or the view is not of the stated
    // class. The quoted field name labels that error.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mPolicyName = Utils.findRequiredViewAsType(source, R.id.policy_name, "field 'mPolicyName'", TextView.class);
    target.mPolicyNum = Utils.findRequiredViewAsType(source, R.id.tv_policy_num, "field 'mPolicyNum'", TextView.class);
    target.mPolicyBegin = Utils.findRequiredViewAsType(source, R.id.tv_policy_begin, "field 'mPolicyBegin'", TextView.class);
    target.mPolicyEnd = Utils.findRequiredViewAsType(source, R.id.tv_policy_end, "field 'mPolicyEnd'", TextView.class);
    target.mPolicyMoney = Utils.findRequiredViewAsType(source, R.id.tv_policy_money, "field 'mPolicyMoney'", TextView.class);
    target.mPolicyDate = Utils.findRequiredViewAsType(source, R.id.tv_policy_date, "field 'mPolicyDate'", TextView.class);
    target.mToPay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'mToPay'", TextView.class);
    target.mInsuredName = Utils.findRequiredViewAsType(source, R.id.insured_name, "field 'mInsuredName'", TextView.class);
    target.mInsuredCardtype = Utils.findRequiredViewAsType(source, R.id.insured_card_type, "field 'mInsuredCardtype'", TextView.class);
    target.mInsuredCardNum = Utils.findRequiredViewAsType(source, R.id.insured_card_num, "field 'mInsuredCardNum'", TextView.class);
    // The layout must contain line_bottom as a LinearLayout, or binding fails here.
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mTvClaim = Utils.findRequiredViewAsType(source, R.id.tv_to_claim, "field 'mTvClaim'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so code that runs after unbind finds
    // no views.
    target.mTvText = null;
    target.mImgBack = null;
    target.mPolicyName = null;
    target.mPolicyNum = null;
    target.mPolicyBegin = null;
    target.mPolicyEnd = null;
    target.mPolicyMoney = null;
    target.mPolicyDate = null;
    target.mToPay = null;
    target.mInsuredName = null;
    target.mInsuredCardtype = null;
    target.mInsuredCardNum = null;
    target.mLineBottom = null;
    target.mTvSend = null;
    target.mTvClaim = null;
    target.mTvCheck = null;
  }
}
