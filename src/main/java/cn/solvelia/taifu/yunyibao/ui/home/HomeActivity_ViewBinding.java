/*
 * Binds HomeActivity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * is a required one cast to the field's type, except mViewHome, which stays a plain View.
 */
package cn.solvelia.taifu.yunyibao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.viewpager.CustomViewPager;
import cn.solvelia.taifu.yunyibao.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Passes the decor view so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    target.mLlMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'mLlMessage'", LinearLayout.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
    target.mViewHome = Utils.findRequiredView(source, R.id.view_home, "field 'mViewHome'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLlMain = null;
    target.mIvMain = null;
    target.mLlMessage = null;
    target.mIvMessage = null;
    target.mLlCenter = null;
    target.mIvCenter = null;
    target.mViewHome = null;
  }
}
