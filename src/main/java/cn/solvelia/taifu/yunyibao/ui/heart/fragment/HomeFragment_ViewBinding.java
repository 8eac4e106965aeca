/*
 * Links a HomeFragment's view fields to views inside a given root view, and later clears them
 * under ButterKnife's Unbinder contract. The constructor, marked for the UI thread, looks up five
 * views by id and assigns them to the fragment. unbind sets those fields back to null, and calling
 * it a second time throws.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the requested type.
    target.mCircleImage = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'mCircleImage'", CircleImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mMineNote = Utils.findRequiredViewAsType(source, R.id.mine_note, "field 'mMineNote'", TextView.class);
    target.mRlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'mRlInformation'", RelativeLayout.class);
    target.mRlRemove = Utils.findRequiredViewAsType(source, R.id.rl_remove, "field 'mRlRemove'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.mCircleImage = null;
    target.mTvText = null;
    target.mMineNote = null;
    target.mRlInformation = null;
    target.mRlRemove = null;
  }
}
