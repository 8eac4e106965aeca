/*
 * Shows three kinds of reference material in one WebView, switched by three radio buttons, with
 * the starting tab taken from the "type" intent extra. initView wires the clicks and clicks the
 * starting button while no data exists yet. It then asks RelevantInforPresenter for the content
 * with the arguments "1" and "0" and shows a dialog. When showData receives the entity, it stores
 * it in mEntity and loads the page for the starting type, and later button clicks reload pages
 * from mEntity. onDestroy tears the WebView down after the base class's own teardown.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.html.HtmlUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.RelevantInforPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.RelevantInforEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.RelevantInforView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

/**
 * 相关资料
 */
public class RelevantInforActivity extends BaseActivity implements View.OnClickListener, RelevantInforView {

    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.rb_qualifications)
    RadioButton mRbQualifications;
    @BindView(R.id.rb_authorize)
    RadioButton mRbAuthorize;
    @BindView(R.id.rb_verification)
    RadioButton mRbVerification;

    WebSettings webSettings;
    /**
     * Starting tab from the intent: 0 is qualifications, 1 is authorize, any other value is
     * verification; showData reads it again to pick the first page.
     */
    int type;

    /**
     * Null until showData runs; onClick checks it, so clicks made before the data arrives only
     * change which button is checked.
     */
    RelevantInforEntity mEntity;
    RelevantInforPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevant_information);
        // Binding must happen before initView, which uses every bound view at once; without it
        // those fields are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvText.setText("相关资料");
        mImgBack.setOnClickListener(this);

        webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");

        mRbQualifications.setOnClickListener(this);
        mRbAuthorize.setOnClickListener(this);
        mRbVerification.setOnClickListener(this);
        // A missing extra gives 0, so the qualifications tab opens by default.
        type = getIntent().getIntExtra("type", 0);
        // performClick goes through onClick while mEntity is still null, so here it only sets the
        // checked states; the page itself is loaded later by showData.
        if (type == 0) {
            mRbQualifications.performClick();
        } else if (type == 1) {
            mRbAuthorize.performClick();
        } else {
            mRbVerification.performClick();
        }
        presenter = new RelevantInforPresenter(this);
        // The presenter was built with this activity as its view, so its result is expected back
        // through the RelevantInforView methods below, with showData carrying the entity.
        presenter.getAboutWeInfo("1", "0");
        showDialog();
    }

    @Override
    public void onClick(View v) {
        // Each radio case unchecks the other two buttons so only one stays checked, then loads its
        // page only if data has already arrived.
        switch (v.getId()) {
            case R.id.img_backAdd: //返回键点击监听
                finish();
                break;
            case R.id.rb_qualifications:
                mRbAuthorize.setChecked(false);
                mRbVerification.setChecked(false);
                if (mEntity != null) {
                    // The qualifications page goes through HtmlUtil.getHtml with a "100%" argument
                    // and is loaded as UTF-8 HTML with no base URL and no history URL.
                    mWebView.loadDataWithBaseURL(null, HtmlUtil.getHtml("100%", mEntity.qualificationlicense).toString(), "text/html", "utf-8", null);
                }
                break;
            case R.id.rb_authorize:
                mRbQualifications.setChecked(false);
                mRbVerification.setChecked(false);
                if (mEntity != null) {
                    // Same as the qualifications case, but the authorize content is passed with a
                    // "33%" argument.
                    mWebView.loadDataWithBaseURL(null, HtmlUtil.getHtml("33%", mEntity.authorize).toString(), "text/html", "utf-8", null);
                }
                break;
            case R.id.rb_verification:
                mRbQualifications.setChecked(false);
                mRbAuthorize.setChecked(false);
                if (mEntity != null) {
                    // The verification page is loaded as it is, without going through HtmlUtil.
                    mWebView.loadDataWithBaseURL(null, mEntity.policyvalidate.toString(), "text/html", "utf-8", null);
                }
                break;
        }
    }

    /**
     * Loading, content, error and empty states change nothing on this screen; only showData has an
     * effect.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showErrView() {

    }

    @Override
    public void showData(RelevantInforEntity entity) {
        // Kept so that later tab clicks can reload a page without asking the presenter again.
        mEntity = entity;
        // The page is chosen by the starting type from the intent, the same three-way split
        // initView used to check a button.
        if (type == 0) {
            mWebView.loadDataWithBaseURL(null, HtmlUtil.getHtml("100%", entity.qualificationlicense).toString(), "text/html", "utf-8", null);
        } else if (type == 1) {
            mWebView.loadDataWithBaseURL(null, HtmlUtil.getHtml("33%", entity.authorize).toString(), "text/html", "utf-8", null);
        } else {
            mWebView.loadDataWithBaseURL(null, entity.policyvalidate, "text/html", "utf-8", null);
        }

    }

    @Override
    public void showEmptyView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the search matches, the cache including disk files, and the back history of this
        // WebView, then takes it out of the layout and destroys it.
        mWebView.clearMatches();
        mWebView.clearCache(true);
        mWebView.clearHistory();
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }
}
