/*
 * Connects the activity's view fields to its layout and later releases them, in the style of
 * ButterKnife bindings. The constructor finds each view by id under a root view and assigns it
 * straight to the activity's package-private fields. unbind sets the same fields to null and works
 * once only.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class SubmitConsultationActivity_ViewBinding implements Unbinder {
  private SubmitConsultationActivity target;

  @UiThread
  public SubmitConsultationActivity_ViewBinding(SubmitConsultationActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitConsultationActivity_ViewBinding(SubmitConsultationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is not
    // found or the view has another type, so every listed view must exist in the layout.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mTvDateReply = Utils.findRequiredViewAsType(source, R.id.tv_date_reply, "field 'mTvDateReply'", TextView.class);
    target.mTvPregnantReply = Utils.findRequiredViewAsType(source, R.id.tv_pregnant_reply, "field 'mTvPregnantReply'", TextView.class);
    target.mIncludeReply = Utils.findRequiredViewAsType(source, R.id.include_reply, "field 'mIncludeReply'", LinearLayout.class);
    target.mIncludeSubmit = Utils.findRequiredViewAsType(source, R.id.include_submit, "field 'mIncludeSubmit'", RelativeLayout.class);
    target.mNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_numb, "field 'mNoteNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitConsultationActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binder no longer refers to the activity, even before the fields are
    // reset.
    this.target = null;

    // Dropping every view reference means the activity's bound fields are unusable after unbind
    // until it is bound again.
    target.mTvText = null;
    target.mImgBack = null;
    target.mEtNote = null;
    target.mTvSubmit = null;
    target.mTvTip = null;
    target.mRecycleView = null;
    target.mTvDateReply = null;
    target.mTvPregnantReply = null;
    target.mIncludeReply = null;
    target.mIncludeSubmit = null;
    target.mNoteNum = null;
  }
}
