/*
 * Binds the four text views of a home list row for ButterKnife. The constructor finds each view by
 * id in the row view and stores it in the holder, and unbind clears them again.
 */
package cn.solvelia.taifu.yunyibao.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class HomeAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MyHolder target;

  @UiThread
  public HomeAdapter$MyHolder_ViewBinding(HomeAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name so that a missing or wrongly typed view is reported
    // against that field.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MyHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mTvBuy = null;
  }
}
