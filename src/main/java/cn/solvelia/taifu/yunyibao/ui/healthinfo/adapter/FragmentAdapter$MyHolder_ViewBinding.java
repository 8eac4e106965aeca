/*
 * Binds the three views of one article list row to a holder's fields, then clears them. The
 * constructor looks up each view by id under the row's root view and casts it. unbind nulls the
 * fields and drops the holder reference, so a second unbind throws.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class FragmentAdapter$MyHolder_ViewBinding implements Unbinder {
  private FragmentAdapter.MyHolder target;

  @UiThread
  public FragmentAdapter$MyHolder_ViewBinding(FragmentAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // goes into that error message.
    target.mArticleImage = Utils.findRequiredViewAsType(source, R.id.image_articlelist, "field 'mArticleImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textview_articlelist_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.textview_articlelist_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleImage = null;
    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
