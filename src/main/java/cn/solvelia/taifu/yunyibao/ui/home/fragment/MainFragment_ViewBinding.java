/*
 * Binds the home fragment's twelve views for ButterKnife. The constructor finds each view by id in
 * the fragment's root view and stores it in the matching field, and unbind sets every field back
 * to null. The ids and types here must match both the layout and MainFragment's fields, otherwise
 * the constructor throws while binding. These fields are therefore null before binding and after
 * unbind.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.banner.RecyclerViewBanner;
import cn.solvelia.taifu.widget.scrollview.ObservableScrollView;
import cn.solvelia.taifu.yunyibao.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup passes its field's name so that a missing or wrongly typed view fails with a
    // message naming that field.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", ViewFlipper.class);
    target.mIvJiance = Utils.findRequiredViewAsType(source, R.id.iv_jiance, "field 'mIvJiance'", ImageView.class);
    target.mIvZixun = Utils.findRequiredViewAsType(source, R.id.iv_zixun, "field 'mIvZixun'", ImageView.class);
    target.mScrollViewTitle = Utils.findRequiredViewAsType(source, R.id.scrollView_title, "field 'mScrollViewTitle'", HorizontalScrollView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mLineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'mLineTitle'", LinearLayout.class);
    // view_home is bound as a plain View, so no subclass is checked for it, unlike the typed
    // lookups around it.
    target.mViewHome = Utils.findRequiredView(source, R.id.view_home, "field 'mViewHome'");
    target.mReViewInsurance = Utils.findRequiredViewAsType(source, R.id.reView_insurance, "field 'mReViewInsurance'", RecyclerView.class);
    target.mScrollViewHead = Utils.findRequiredViewAsType(source, R.id.scrollView_head, "field 'mScrollViewHead'", HorizontalScrollView.class);
    target.mLineNull = Utils.findRequiredViewAsType(source, R.id.line_null, "field 'mLineNull'", LinearLayout.class);
    target.mViewBanner = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'mViewBanner'", RecyclerViewBanner.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call; clearing it also
    // stops this binding from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references into the old view tree; they stay null
    // until a new binding fills them.
    target.mMarqueeView = null;
    target.mIvJiance = null;
    target.mIvZixun = null;
    target.mScrollViewTitle = null;
    target.mScrollView = null;
    target.mLineTitle = null;
    target.mViewHome = null;
    target.mReViewInsurance = null;
    target.mScrollViewHead = null;
    target.mLineNull = null;
    target.mViewBanner = null;
    target.mTvTitle = null;
  }
}
