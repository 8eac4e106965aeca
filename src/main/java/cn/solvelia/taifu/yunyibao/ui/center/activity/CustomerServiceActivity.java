/*
 * Shows one of two text screens, chosen by the boolean extra "isPolicy", in a layout whose views
 * ButterKnife binds in onCreate before initView reads them. In policy mode the link text is
 * tappable and opens a web page outside the app. Otherwise it shows claim texts, reveals the claim
 * view and disables the link text. Back and link clicks both go through onClick.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_expection)
    TextView mTvExpection;
    @BindView(R.id.tv_need_do)
    TextView mTvNeed;
    @BindView(R.id.tv_claim)
    TextView mTvClaim;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mImgBack.setOnClickListener(this);
        mTvNeed.setOnClickListener(this);
        // A missing extra reads as false, so the claim texts are the default.
        boolean isPolicy = getIntent().getBooleanExtra("isPolicy", false);
        if (isPolicy) {
            mTvText.setText(getString(R.string.policy_function));
            // Passes the range 4 to 6 and two colour resources to TextUtil along with the string.
            mTvNeed.setText(TextUtil.getTextMidColorValue(getString(R.string.to_pingan),
                    4, 6, getResources().getColor(R.color.title_back), getResources().getColor(R.color.text_black)));

        } else {
            mTvText.setText(getString(R.string.claims_application));
            mTvExpection.setText(getString(R.string.claim_expectation));
            mTvNeed.setText(getString(R.string.reference));
            mTvClaim.setVisibility(View.VISIBLE);
            // A disabled view does not call its click listener, so the web page can only be opened
            // in policy mode.
            mTvNeed.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_need_do:
                // An ACTION_VIEW intent with an http URI lets the system choose an app to show the
                // page; startActivity throws ActivityNotFoundException if none can.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.pingan.com/bdcy.shtml");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.img_backAdd:
                finish();
                break;
            default:
                break;
        }
    }
}
