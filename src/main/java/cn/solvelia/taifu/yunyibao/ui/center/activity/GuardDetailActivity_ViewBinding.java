/*
 * Butter Knife view binding for GuardDetailActivity. The constructor finds the back image, title
 * text and web view by id and stores them in the activity's fields. unbind nulls them again and
 * may run only once.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class GuardDetailActivity_ViewBinding implements Unbinder {
  private GuardDetailActivity target;

  @UiThread
  public GuardDetailActivity_ViewBinding(GuardDetailActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardDetailActivity_ViewBinding(GuardDetailActivity target, View source) {
    this.target = target;

    // A missing view or a wrong type makes the lookup throw, naming the field in the message.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvText = null;
    target.mWebView = null;
  }
}
