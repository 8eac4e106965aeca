/*
 * Looks up the nine views of MyPolicyUnpayAdapter.MyHolder inside its item view and nulls them all
 * again in unbind. These are five text views, the delete and status images, the to-pay layout and
 * its text.
 */
package cn.solvelia.taifu.yunyibao.ui.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class MyPolicyUnpayAdapter$MyHolder_ViewBinding implements Unbinder {
    private MyPolicyUnpayAdapter.MyHolder target;

    /**
     * The source is the row's itemView, which the holder's constructor passes in.
     */
    @UiThread
    public MyPolicyUnpayAdapter$MyHolder_ViewBinding(MyPolicyUnpayAdapter.MyHolder target,
                                                     View source) {
        this.target = target;

        // Each message string is split over two source lines but joins into one text such as
        // "field 'mInsuranceName'", which names the field when a required lookup throws.
        target.mInsuranceName = Utils.findRequiredViewAsType(source, R.id.insurance_name, "field " +
                "'mInsuranceName'", TextView.class);
        target.mInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field " +
                "'mInsuredName'", TextView.class);
        target.mInsuredNumber = Utils.findRequiredViewAsType(source, R.id.tv_insured_number,
                "field 'mInsuredNumber'", TextView.class);
        target.mInsuredPrice = Utils.findRequiredViewAsType(source, R.id.tv_insured_price, "field" +
                " 'mInsuredPrice'", TextView.class);
        target.mInsuredTime = Utils.findRequiredViewAsType(source, R.id.tv_insured_time, "field " +
                "'mInsuredTime'", TextView.class);
        target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'",
                ImageView.class);
        target.mIvUnpay = Utils.findRequiredViewAsType(source, R.id.iv_unpay, "field 'mIvUnpay'",
                ImageView.class);
        // Both the to-pay layout and its text are bound: the adapter shows or hides the layout and
        // puts its click listener on the text.
        target.mRlTopay = Utils.findRequiredViewAsType(source, R.id.rl_topay, "field 'mRlTopay'",
                RelativeLayout.class);
        target.mTvTopay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'mTvTopay'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPolicyUnpayAdapter.MyHolder target = this.target;
        // target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are reset, in the same order they were bound.
        target.mInsuranceName = null;
        target.mInsuredName = null;
        target.mInsuredNumber = null;
        target.mInsuredPrice = null;
        target.mInsuredTime = null;
        target.mIvDel = null;
        target.mIvUnpay = null;
        target.mRlTopay = null;
        target.mTvTopay = null;
    }
}
