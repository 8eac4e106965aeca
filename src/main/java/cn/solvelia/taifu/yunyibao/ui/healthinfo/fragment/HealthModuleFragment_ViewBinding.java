/*
 * Butter Knife view binding for HealthModuleFragment. It finds the pull refresh layout, the list
 * and the empty placeholder by id inside the given source view and assigns them to the fragment's
 * fields. unbind clears them and throws if they were already cleared.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.yunyibao.R;

public class HealthModuleFragment_ViewBinding implements Unbinder {
  private HealthModuleFragment target;

  @UiThread
  public HealthModuleFragment_ViewBinding(HealthModuleFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.mLineNull = Utils.findRequiredViewAsType(source, R.id.line_null, "field 'mLineNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.mLineNull = null;
  }
}
