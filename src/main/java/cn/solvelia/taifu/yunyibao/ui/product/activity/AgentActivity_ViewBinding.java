/*
 * Binds AgentActivity's ten view fields to views found by id, and clears them on unbind. Nine
 * lookups are typed and fail with the quoted field name if the id is missing or the view has
 * another class. mIncludeService is looked up as a plain View. unbind nulls the stored target
 * before the fields, so it can run only once.
 */
package cn.solvelia.taifu.yunyibao.ui.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // The activity form searches the window's decor view, so the content view must already be set.
    // AgentActivity calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", CircleImageView.class);
    target.mBroker = Utils.findRequiredViewAsType(source, R.id.tv_broker, "field 'mBroker'", TextView.class);
    target.mContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'mContactsName'", EditText.class);
    target.mContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'mContactsPhone'", EditText.class);
    target.mContactsNote = Utils.findRequiredViewAsType(source, R.id.et_contacts_note, "field 'mContactsNote'", EditText.class);
    target.mNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_note_numb, "field 'mNoteNum'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    // The untyped lookup is enough here because the activity only adjusts this view's layout
    // params.
    target.mIncludeService = Utils.findRequiredView(source, R.id.include_service, "field 'mIncludeService'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind hit the exception above instead of
    // touching the fields.
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mCircleImage = null;
    target.mBroker = null;
    target.mContactsName = null;
    target.mContactsPhone = null;
    target.mContactsNote = null;
    target.mNoteNum = null;
    target.mTvSubmit = null;
    target.mIncludeService = null;
  }
}
