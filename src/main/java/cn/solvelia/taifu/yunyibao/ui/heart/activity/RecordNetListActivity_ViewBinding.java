/*
 * Finds the four annotated views of RecordNetListActivity by id and stores them in its fields, and
 * clears those fields again on unbind.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.activity;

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

public class RecordNetListActivity_ViewBinding implements Unbinder {
  private RecordNetListActivity target;

  @UiThread
  public RecordNetListActivity_ViewBinding(RecordNetListActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordNetListActivity_ViewBinding(RecordNetListActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing or wrongly typed view throws an IllegalStateException
    // naming the field.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview_insurance, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordNetListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvText = null;
    target.mImgBack = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
