/*
 * ButterKnife binding for AddInsuredActivity. The constructor fills each @BindView field by
 * looking up its id under a root view, and unbind sets the same fields back to null. The binding
 * keeps a reference to the activity until unbind clears it, and it can be unbound only once.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class AddInsuredActivity_ViewBinding implements Unbinder {
  private AddInsuredActivity target;

  @UiThread
  public AddInsuredActivity_ViewBinding(AddInsuredActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInsuredActivity_ViewBinding(AddInsuredActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, and the
    // message names the field.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mDocumentName = Utils.findRequiredViewAsType(source, R.id.document_name, "field 'mDocumentName'", EditText.class);
    target.mDocumentTel = Utils.findRequiredViewAsType(source, R.id.document_tel, "field 'mDocumentTel'", EditText.class);
    target.mRlDocumentType = Utils.findRequiredViewAsType(source, R.id.rl_document_type, "field 'mRlDocumentType'", RelativeLayout.class);
    target.mDocumentType = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'mDocumentType'", TextView.class);
    target.mDocumentNumb = Utils.findRequiredViewAsType(source, R.id.document_numb, "field 'mDocumentNumb'", EditText.class);
    target.mRlDocumentSex = Utils.findRequiredViewAsType(source, R.id.rl_document_sex, "field 'mRlDocumentSex'", RelativeLayout.class);
    target.mDocumentSex = Utils.findRequiredViewAsType(source, R.id.document_sex, "field 'mDocumentSex'", TextView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_insured_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_insured_birthday, "field 'mTvBirthday'", TextView.class);
    target.mDocumentEmail = Utils.findRequiredViewAsType(source, R.id.document_email, "field 'mDocumentEmail'", EditText.class);
    target.mTvPreserved = Utils.findRequiredViewAsType(source, R.id.tv_preserved, "field 'mTvPreserved'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInsuredActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops referencing the activity.
    this.target = null;

    // Nulling each field releases the view references held by the activity.
    target.mTvText = null;
    target.mImgBack = null;
    target.mDocumentName = null;
    target.mDocumentTel = null;
    target.mRlDocumentType = null;
    target.mDocumentType = null;
    target.mDocumentNumb = null;
    target.mRlDocumentSex = null;
    target.mDocumentSex = null;
    target.mRlBirthday = null;
    target.mTvBirthday = null;
    target.mDocumentEmail = null;
    target.mTvPreserved = null;
  }
}
