/*
 * Shows one insurance policy's details in one of two modes, chosen by the boolean "isUnPay" extra.
 * In unpaid mode it asks PolicyDetailsPresenter for the policy by "policyId", shows the amount due
 * and hides the claim button; otherwise it asks by "orderid". The presenter answers through
 * showViewData, which fills the views and stores the policy that the send and check buttons need.
 * In unpaid mode the send button submits the policy through InsureProcessSecondPresenter, and that
 * presenter's reply to showWeb opens the returned url and closes this screen.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.cover.CoverUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.PolicyDetailsPresenter;
import cn.solvelia.taifu.yunyibao.feature.insure.presenter.InsureProcessSecondPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsurePoliciesEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsurePolicybaseinfosEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.PolicyDetailsEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.PolicyDetailsView;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureWebActivity;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

public class PolicyDetailsActivity extends BaseActivity implements View.OnClickListener ,PolicyDetailsView,SecondView{
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.policy_name)
    TextView mPolicyName;
    @BindView(R.id.tv_policy_num)
    TextView mPolicyNum;
    @BindView(R.id.tv_policy_begin)
    TextView mPolicyBegin;
    @BindView(R.id.tv_policy_end)
    TextView mPolicyEnd;
    @BindView(R.id.tv_policy_money)
    TextView mPolicyMoney;
    @BindView(R.id.tv_policy_date)
    TextView mPolicyDate;
    @BindView(R.id.line_bottom)
    LinearLayout mLineBottom;
    @BindView(R.id.tv_topay)
    TextView mToPay;
    @BindView(R.id.insured_name)
    TextView mInsuredName;
    @BindView(R.id.insured_card_type)
    TextView mInsuredCardtype;
    @BindView(R.id.insured_card_num)
    TextView mInsuredCardNum;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.tv_to_claim)
    TextView mTvClaim;
    @BindView(R.id.tv_check)
    TextView mTvCheck;

    /**
     * Read once in initView from the intent, false when absent. onClick and showViewData read it
     * again to choose the unpaid behaviour.
     */
    private boolean isUnPay;//是否是未支付
    private PolicyDetailsPresenter presenter;//获取保单数据
    /**
     * This stays null until showViewData runs. The send and check clicks read its id, so they do
     * nothing until the data has arrived.
     */
    private InsurePoliciesEntity policiesEntity;//当前订单详情


    private WebViewClient mWebViewClient=new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_details);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        mTvText.setText(getString(R.string.policy_details));
        mImgBack.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvClaim.setOnClickListener(this);
        mTvCheck.setOnClickListener(this);
        isUnPay= getIntent().getBooleanExtra("isUnPay", false);
        String totalpremium=getIntent().getStringExtra("totalpremium");
        presenter=new PolicyDetailsPresenter(this);
        if(isUnPay){
            mTvClaim.setVisibility(View.GONE);
            mToPay.setText(getString(R.string.hold_pay));
            // In unpaid mode the "totalpremium" extra must be a numeric string, because
            // Double.valueOf parses it before StringUtils.getDecimalFormat formats it; "100"
            // becomes 100.0, for example.
            mTvSend.setText(getString(R.string.need_pay)
                    + StringUtils.getDecimalFormat(Double.valueOf(totalpremium)));
            String policyId=getIntent().getStringExtra("policyId");
            // Paid and unpaid policies are fetched by different keys: a policy id here and an
            // order id in the other branch.
            presenter.ashgetPolicy(policyId);
        }else{
            String orderid=getIntent().getStringExtra("orderid");
            presenter.ashGetPolicyOrderId(orderid);
        }
        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.tv_send:
               if(isUnPay){
                   // Nothing to pay for until the policy has loaded.
                   if(policiesEntity==null){
                       break;
                   }
                   // This local presenter hides the field of the same name, which keeps pointing
                   // at the PolicyDetailsPresenter. The activity is passed in as its SecondView,
                   // so a reply reaches showWeb.
                   InsureProcessSecondPresenter presenter=new InsureProcessSecondPresenter(this);
                   presenter.submitUnPolicy(policiesEntity.id);
                   showDialog();
               }else{
                   // For paid policies the same button opens CustomerServiceActivity with
                   // "isPolicy" true. The claim button opens it with false.
                   Intent intent=new Intent(PolicyDetailsActivity.this,CustomerServiceActivity.class);
                   intent.putExtra("isPolicy",true);
                   startActivity(intent);
               }
                break;
            case R.id.tv_check:
                // Passes the loaded policy's id and product code with type 0; nothing before it
                // has loaded.
                if(policiesEntity==null){
                    break;
                }
                Intent mintent=new Intent(this,GuardDetailActivity.class);
                mintent.putExtra("id",policiesEntity.id);
                mintent.putExtra("productcode",policiesEntity.productcode);
                mintent.putExtra("type",0);
                startActivity(mintent);
                break;
            case R.id.tv_to_claim:
                Intent intent=new Intent(PolicyDetailsActivity.this,CustomerServiceActivity.class);
                intent.putExtra("isPolicy",false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showContentDataView(InsuredEntity entity) {
    }

    @Override
    public void showNullDataView() {
    }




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

    private void showExcel(String url){

    }

    @Override
    public void showProtocol(SecondEntity entity) {

    }

    @Override
    public void showWeb(SecondEntity entity) {
        // Opens the url returned after an unpaid policy is submitted, then finishes this screen,
        // so going back from the web page skips the details.
        Intent intent=new Intent(PolicyDetailsActivity.this,InsureWebActivity.class);
        intent.putExtra("url",entity.url);
        startActivity(intent);
        finish();

    }


    @Override
    public void showViewData(PolicyDetailsEntity entity) {
        // Both parts of the reply sit under entity.list: the policy itself, and the base info that
        // holds the apply time. The policy is kept in policiesEntity, which lets the send and
        // check clicks act.
        InsurePolicybaseinfosEntity policybaseinfosEntity=entity.list.insurePolicybaseinfos;
        policiesEntity=entity.list.insurePolicies;
        mPolicyName.setText(policiesEntity.proname);
        // The policy number is written first and then replaced by "无" for unpaid policies, so the
        // unpaid text is what shows.
        mPolicyNum.setText(policiesEntity.policyno);
        if(isUnPay){
            mPolicyNum.setText("无");
        }
        mPolicyBegin.setText(DateUtil.getYMDIndex(policiesEntity.begintime));
        mPolicyEnd.setText(DateUtil.getYMDIndex(policiesEntity.endtime));
        // totalpremium arrives as a string and is parsed with Double.valueOf, so a non-numeric
        // value throws here.
        mPolicyMoney.setText(StringUtils.getPriceDecimal(Double.valueOf(policiesEntity.totalpremium)));
        mPolicyDate.setText(DateUtil.getYMDHMIndex(policybaseinfosEntity.applytime));
        mInsuredName.setText(policiesEntity.personnelname);
        // CoverUtil.getCardType turns the stored card type code into display text.
        mInsuredCardtype.setText(CoverUtil.getCardType(policiesEntity.cardtype));
        mInsuredCardNum.setText(policiesEntity.cardid);
    }
}
