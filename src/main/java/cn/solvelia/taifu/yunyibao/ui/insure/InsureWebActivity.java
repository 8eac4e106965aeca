/*
 * Opens the payment page named by the "url" extra in a WebView and watches where it navigates.
 * When the page moves to an address that starts with PAY_DONE_URL, the activity opens
 * InsureProcessThirdActivity and closes itself. Every onDestroy sends "refreshCenterFragment",
 * whichever way the page was closed.
 */
package cn.solvelia.taifu.yunyibao.ui.insure;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

/**
 * 支付页：在WebView中打开 "url"。支付完成后页面跳转到以 PAY_DONE_URL 开头的地址，本页随即打开投保成功页。
 */
public class InsureWebActivity extends BaseActivity implements View.OnClickListener {
    public static final String PAY_DONE_URL = "yunyibao://paydone";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarddetails);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.insure_pay);
        findViewById(R.id.img_backAdd).setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Scripts are turned on for the page loaded from the "url" extra.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(PAY_DONE_URL)) {
                    // Returning false lets the WebView load every other address itself.
                    return false;
                }
                startActivity(new Intent(InsureWebActivity.this, InsureProcessThirdActivity.class));
                // Finish, so that back does not return to the finished payment page.
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view that uses this listener.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 投保或支付后待支付数会变，个人中心刷新角标
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshCenterFragment"));
    }
}
