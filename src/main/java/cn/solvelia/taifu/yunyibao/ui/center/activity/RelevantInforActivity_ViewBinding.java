/*
 * Looks up the six views of RelevantInforActivity by id and stores them into the activity's
 * fields, and sets those fields back to null on unbind.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvelia.taifu.yunyibao.R;

public class RelevantInforActivity_ViewBinding implements Unbinder {
    private RelevantInforActivity target;

    @UiThread
    public RelevantInforActivity_ViewBinding(RelevantInforActivity target) {
        // With only the activity given, the search starts at the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RelevantInforActivity_ViewBinding(RelevantInforActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing or its view has another class, Utils
        // throws, and the message names the field that failed.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_backAdd, "field 'mImgBack'", ImageView.class);
        target.mRbQualifications = Utils.findRequiredViewAsType(source, R.id.rb_qualifications, "field 'mRbQualifications'", RadioButton.class);
        target.mRbAuthorize = Utils.findRequiredViewAsType(source, R.id.rb_authorize, "field 'mRbAuthorize'", RadioButton.class);
        target.mRbVerification = Utils.findRequiredViewAsType(source, R.id.rb_verification, "field 'mRbVerification'", RadioButton.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelevantInforActivity target = this.target;
        // unbind works only once; the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null again, so the activity must not use them
        // once it is unbound.
        target.mTvText = null;
        target.mImgBack = null;
        target.mRbQualifications = null;
        target.mRbAuthorize = null;
        target.mRbVerification = null;
        target.mWebView = null;
    }
}
