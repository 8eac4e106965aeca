/*
 * Fills the five view fields of InsuredAdapter.MyHolder from the row view passed in as source, and
 * sets them back to null in unbind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class InsuredAdapter$MyHolder_ViewBinding implements Unbinder {
    private InsuredAdapter.MyHolder target;

    /**
     * There is only a source-view constructor, because a holder binds against its own itemView, as
     * MyHolder's constructor does.
     */
    @UiThread
    public InsuredAdapter$MyHolder_ViewBinding(InsuredAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup is required: an id missing from the row layout, or a view of another class,
        // makes Utils throw with the field named in the message.
        target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", CircleImageView.class);
        target.mInsuredNmae = Utils.findRequiredViewAsType(source, R.id.insured_name, "field 'mInsuredNmae'", TextView.class);
        target.mIdentificationNum = Utils.findRequiredViewAsType(source, R.id.identification_number, "field 'mIdentificationNum'", TextView.class);
        target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        target.mTvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'mTvRelationship'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuredAdapter.MyHolder target = this.target;
        // The target reference is dropped before the fields are cleared, so a second unbind call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCircleImage = null;
        target.mInsuredNmae = null;
        target.mIdentificationNum = null;
        target.mIvDel = null;
        target.mTvRelationship = null;
    }
}
