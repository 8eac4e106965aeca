/*
 * Connects the five views of the health test screen to the activity's fields, and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches a given root. Each lookup fails if an id is absent or the view has the wrong type.
 * unbind nulls every field and works only once, since a second call throws IllegalStateException.
 */
package cn.solvelia.taifu.yunyibao.ui.heart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class HealthTestActivity_ViewBinding implements Unbinder {
  private HealthTestActivity target;

  @UiThread
  public HealthTestActivity_ViewBinding(HealthTestActivity target) {
    // Delegates with the whole window's decor view as the root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthTestActivity_ViewBinding(HealthTestActivity target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'mTvEnter'", TextView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mTestStatus = Utils.findRequiredViewAsType(source, R.id.test_status, "field 'mTestStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mTvEnter = null;
    target.mTvRecord = null;
    target.mTestStatus = null;
  }
}
