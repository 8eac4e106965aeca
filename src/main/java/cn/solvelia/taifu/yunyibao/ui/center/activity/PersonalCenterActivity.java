/*
 * Shows the user's personal center screen: a header with name and mobile, a badge with a policy
 * count, and entries that open account, policy, insured-person, settings and information screens.
 * onCreate sets the layout, binds the annotated views and then routes every clickable view to the
 * single onClick switch. Each onResume builds a fresh PersonCenterPresenter and asks it for
 * counts. The answer comes back through showCounts, which shows or hides the badge.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.PersonCenterPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.view.PersonalCenterView;
import cn.solvelia.taifu.yunyibao.ui.set.activity.AccountActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.SetActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener ,PersonalCenterView {

    /**
     * The rows and text views below are looked up by layout id when ButterKnife.bind runs, so they
     * are null until onCreate has bound them.
     */
    @BindView(R.id.rl_unpaid_policy)//未付款保单
    RelativeLayout mUnpaidPolicy;
    @BindView(R.id.rl_insurance)//已投保的
    RelativeLayout mRlInsurance;
    @BindView(R.id.rl_insured)//被保险人
    RelativeLayout mRlInsured;
    @BindView(R.id.rl_set)//设置
    RelativeLayout mRlSet;
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.mine_name)
    TextView mMineName;
    /**
     * Badge for the count passed to showCounts.
     */
    @BindView(R.id.tv_unpaied_num)
    TextView mUnpaiedNum;
    @BindView(R.id.tv_authorize)
    TextView mTvAuthorize;
    @BindView(R.id.tv_qualifications)
    TextView mTvQualifications;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
   @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.circle_image)
    CircleImageView mCircleImage;

    /**
     * Replaced by a new instance on every onResume, so it is null until the screen first resumes.
     */
    PersonCenterPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the bindings search the window's views
        // for the annotated ids.
        setContentView(R.layout.fragment_center);
        ButterKnife.bind(this);
        // initView reads the bound fields, so it has to follow the bind call.
        initView();
    }
    private void initView() {
        mTvText.setText("个人中心");
        // Joins the name from getUserName and the stored "mobile" value with two spaces between
        // them. When no mobile is stored, the default "" leaves only the name and the trailing
        // spaces.
        mMineName.setText(getUserName()+"  "+ShareManager.get(this, "mobile", ""));
        mImgBack.setOnClickListener(this);
        mUnpaidPolicy.setOnClickListener(this);
        mRlInsurance.setOnClickListener(this);
        mRlInsured.setOnClickListener(this);
        mRlSet.setOnClickListener(this);
        mTvQualifications.setOnClickListener(this);
        mTvAuthorize.setOnClickListener(this);
        mTvVerification.setOnClickListener(this);
        mCircleImage.setOnClickListener(this);
        mMineName.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter=new PersonCenterPresenter(PersonalCenterActivity.this);
        // Runs on every return to this screen, so the count is asked for again each time the user
        // comes back. The "0" argument goes to the presenter unchanged.
        presenter.ahsPolicyCounts(accountId, "0");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The avatar and the name fall through to the same case, so both open AccountActivity.
            // Ids not listed in this switch are ignored.
            case R.id.circle_image:
            case R.id.mine_name:
                Intent intent=new Intent(PersonalCenterActivity.this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.img_backAdd:
                finish();
                break;
            // The unpaid row and the insured row open the same MyPolicyUnpayActivity. They differ
            // only in the "isPay" string extra, "0" here and "1" in the next case.
            case R.id.rl_unpaid_policy:
                Intent intent1=new Intent(this,MyPolicyUnpayActivity.class);
                intent1.putExtra("isPay", "0");
                startActivity(intent1);
                break;
            case R.id.rl_insurance:
                Intent intent2=new Intent(this,MyPolicyUnpayActivity.class);
                intent2.putExtra("isPay", "1");
                startActivity(intent2);
                break;
            case R.id.rl_insured:
                startActivity(new Intent(this,InsuredActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(this,SetActivity.class));
                break;

            // The three information links share RelevantInforActivity and are told apart by the
            // int "type" extra: 0 for qualifications, 1 for authorize and 2 for verification.
            case R.id.tv_qualifications:
                Intent intent3=new Intent(this, RelevantInforActivity.class);
                intent3.putExtra("type",0);
                startActivity(intent3);
                break;
            case R.id.tv_authorize:
                Intent intent4=new Intent(this, RelevantInforActivity.class);
                intent4.putExtra("type",1);
                startActivity(intent4);
                break;
            case R.id.tv_verification:
                Intent intent5=new Intent(this, RelevantInforActivity.class);
                intent5.putExtra("type",2);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void showCounts(String counts) {
        // counts must be non-null, since equals is called on it. Only the exact string "0" hides
        // the badge: "3" shows 3, while "0" hides it. INVISIBLE keeps the badge's space in the
        // layout, so the row does not shift.
        if (!counts.equals("0")){
            mUnpaiedNum.setText(counts);
            mUnpaiedNum.setVisibility(View.VISIBLE);
        }else{
            mUnpaiedNum.setVisibility(View.INVISIBLE);
        }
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
}
