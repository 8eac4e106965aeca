/*
 * Connects HealthModuleActivity's four view fields to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view, so
 * it works only after setContentView has installed the layout.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.astuetz.PagerSlidingTabStrip;
import cn.solvelia.taifu.yunyibao.R;

public class HealthModuleActivity_ViewBinding implements Unbinder {
  private HealthModuleActivity target;

  @UiThread
  public HealthModuleActivity_ViewBinding(HealthModuleActivity target) {
    // The decor view is the window's root, so every view in the content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthModuleActivity_ViewBinding(HealthModuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, so a
    // layout without R.id.pager fails here rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthModuleActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvText = null;
    target.mImgBack = null;
    target.mTabs = null;
  }
}
