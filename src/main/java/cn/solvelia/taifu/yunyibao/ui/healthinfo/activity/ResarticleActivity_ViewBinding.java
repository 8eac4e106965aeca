/*
 * Connects ResarticleActivity's six view fields to views looked up by id, and nulls them on
 * unbind. Looking up from the decor view needs setContentView to have run first; each lookup fails
 * at once if an id is absent or has an unexpected widget type.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class ResarticleActivity_ViewBinding implements Unbinder {
  private ResarticleActivity target;

  @UiThread
  public ResarticleActivity_ViewBinding(ResarticleActivity target) {
    // Uses the window's root view so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResarticleActivity_ViewBinding(ResarticleActivity target, View source) {
    this.target = target;

    target.image_article = Utils.findRequiredViewAsType(source, R.id.image_article, "field 'image_article'", ImageView.class);
    target.textview_article_title = Utils.findRequiredViewAsType(source, R.id.textview_article_title, "field 'textview_article_title'", TextView.class);
    target.textview_article_content = Utils.findRequiredViewAsType(source, R.id.textview_article_content, "field 'textview_article_content'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // btn_back is bound to R.id.img_backAdd, the same id onClick matches on.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'btn_back'", ImageView.class);
    target.textview_article_time = Utils.findRequiredViewAsType(source, R.id.textview_article_time, "field 'textview_article_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResarticleActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields so the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later use of them fails with
    // NullPointerException.
    target.image_article = null;
    target.textview_article_title = null;
    target.textview_article_content = null;
    target.mTvText = null;
    target.btn_back = null;
    target.textview_article_time = null;
  }
}
