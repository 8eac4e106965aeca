/*
 * Loads an HTML document for one record into a WebView. The int extra "type" picks the mode: 0
 * asks GuardDetailPresenter for details by id and product code, and any other value asks for a
 * health notice by id. The presenter answers through showData with a JSON object. mType is kept in
 * a field so showData reads the key that matches the request.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.html.HtmlUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.GuardDetailPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.view.GuardDetailView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSONObject;

public class GuardDetailActivity extends BaseActivity implements GuardDetailView {
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.webView)
    WebView mWebView;


    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarddetails);
        ButterKnife.bind(this);
        initView();


    }

    private void initView() {

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the encoding used for pages that do not declare one.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // mType must be set before the request is sent, because showData branches on it. A missing
        // extra gives 0, which is the details mode.
        mType = getIntent().getIntExtra("type", 0);
        String id = getIntent().getStringExtra("id");
        GuardDetailPresenter presenter = new GuardDetailPresenter(this);
        if (mType == 0) {
            mTvText.setText(R.string.safeguard_details);
            String productcode = getIntent().getStringExtra("productcode");
            presenter.guardDetail(id, productcode);
        } else{
            mTvText.setText(R.string.health_notification);
            presenter.healthInformed(id);
        }
        showDialog();
    }

    @Override
    public void showData(JSONObject result) {
        if (mType == 0) {
            String html = result.getString("guardDetail");
            // Loads the details HTML unchanged with a null base URL, so it has no origin to
            // resolve relative links against.
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            String html = result.getString("healthinformed");
            // For the health notice, passes "100%" and the fragment to HtmlUtil.getHtml and loads
            // the string form of what it returns.
            mWebView.loadDataWithBaseURL(null, HtmlUtil.getHtml("100%", html).toString(), "text/html", "utf-8", null);
        }

    }

    /**
     * This callback and the three after it are empty, so only showData changes the screen.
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
    public void showEmptyView() {

    }
}
