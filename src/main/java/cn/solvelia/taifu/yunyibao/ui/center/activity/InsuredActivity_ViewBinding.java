/*
 * Fills InsuredActivity's six bound fields by looking each one up by id, including the
 * RecyclerView and the PullRefreshLayout, and clears them in unbind. Utils.findRequiredViewAsType
 * throws when a view is missing or has the wrong type, and the message names the field, so binding
 * fails at once instead of leaving a field null.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.yunyibao.R;

public class InsuredActivity_ViewBinding implements Unbinder {
  private InsuredActivity target;

  @UiThread
  public InsuredActivity_ViewBinding(InsuredActivity target) {
    // Searches the window's decor view, so the layout has to be set first. The activity calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuredActivity_ViewBinding(InsuredActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's type, so a layout id that points to a different widget class
    // makes binding throw.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mPolisyNull = Utils.findRequiredViewAsType(source, R.id.polisy_null, "field 'mPolisyNull'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview_insurance, "field 'mRecycleView'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuredActivity target = this.target;
    // The target is cleared only once, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgBack = null;
    target.mPolisyNull = null;
    target.mRecycleView = null;
    target.mIvAdd = null;
    target.mRefreshLayout = null;
  }
}
