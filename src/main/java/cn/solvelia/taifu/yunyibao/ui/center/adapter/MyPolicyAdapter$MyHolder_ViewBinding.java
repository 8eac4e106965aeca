/*
 * Binds the four row views of MyPolicyAdapter.MyHolder (product name, insured name, time range and
 * status image) from its item view, and nulls them in unbind.
 */
package cn.solvelia.taifu.yunyibao.ui.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class MyPolicyAdapter$MyHolder_ViewBinding implements Unbinder {
    private MyPolicyAdapter.MyHolder target;

    @UiThread
    public MyPolicyAdapter$MyHolder_ViewBinding(MyPolicyAdapter.MyHolder target, View source) {
        this.target = target;

        // Required lookups: an id missing from item_main_paid, or a view of the wrong class, makes
        // Utils throw with the field named.
        target.mInsuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field 'mInsuranceName'", TextView.class);
        target.mInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'mInsuredName'", TextView.class);
        target.mInsuredTime = Utils.findRequiredViewAsType(source, R.id.tv_insured_time, "field 'mInsuredTime'", TextView.class);
        target.mIvUnpay = Utils.findRequiredViewAsType(source, R.id.iv_unpay, "field 'mIvUnpay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPolicyAdapter.MyHolder target = this.target;
        // The first unbind drops target, so a repeat call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInsuranceName = null;
        target.mInsuredName = null;
        target.mInsuredTime = null;
        target.mIvUnpay = null;
    }
}
