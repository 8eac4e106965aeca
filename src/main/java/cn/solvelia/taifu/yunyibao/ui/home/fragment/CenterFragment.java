/*
 * Shows the personal-center tab: the user's name and mobile, a badge with the unpaid-policy count,
 * and rows that open the account, policy, insured, settings and information screens. requestData
 * binds the views, wires the clicks and registers a local broadcast receiver. When ShareManager
 * holds an account id, requestData fills the name line and asks PersonCenterPresenter for the
 * count, which comes back through showCounts. Login or refresh broadcasts received later repeat
 * that fill-and-query path, and onDestroyView unregisters the receiver that requestData added.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.PersonCenterPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.activity.InsuredActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyUnpayActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.RelevantInforActivity;
import cn.solvelia.taifu.yunyibao.ui.center.view.PersonalCenterView;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.AccountActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.SetActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.fragment.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CenterFragment extends BaseFragment implements View.OnClickListener, PersonalCenterView {
    /**
     * Inflated layout, kept across onCreateView calls so that the same view instance is returned
     * and bound.
     */
    View view;
    @BindView(R.id.circle_image)
    CircleImageView mCircleImage;
    @BindView(R.id.mine_name)
    TextView mMineName;
    @BindView(R.id.rl_unpaid_policy)
    RelativeLayout mUnpaidPolicy;
    @BindView(R.id.tv_unpaied_num)
    TextView mUnpaiedNum;
    @BindView(R.id.rl_insurance)
    RelativeLayout mRlInsurance;
    @BindView(R.id.rl_insured)
    RelativeLayout mRlInsured;
    @BindView(R.id.rl_set)
    RelativeLayout mRlSet;
    @BindView(R.id.tv_qualifications)
    TextView mTvQualifications;
    @BindView(R.id.tv_authorize)
    TextView mTvAuthorize;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;

    PersonCenterPresenter presenter;
    /**
     * Id passed to the count query; requestData sets it first, and each received broadcast
     * replaces it.
     */
    private String accountId;
    private LocalBroadcastManager broadcastManager;

    /**
     * Handles the two actions added in registerReceiver; refreshCenterFragment, like any action
     * other than fromLoginRefreshCenter, takes the else branch and rereads ShareManager.
     */
    private BroadcastReceiver mShareReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context apContext, Intent apIntent) {
            if(apIntent.getAction().equals("fromLoginRefreshCenter")) {
                // The login broadcast carries the LoginEntity under the key center; name and
                // mobile are joined with two spaces, the same format requestData uses for the
                // stored values.
                LoginEntity login= (LoginEntity) apIntent.getSerializableExtra("center");
                mMineName.setText(login.username + "  " + login.mobile);
                accountId=login.id;
            }else{
                accountId = ShareManager.getId(apContext);
                mMineName.setText(ShareManager.getUserName(apContext) + "  " + ShareManager.get(apContext, "mobile", ""));
            }
            // No count request goes out while the id is empty.
            if (!StringUtils.isEmpty(accountId)) {
                doPost();
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only once; if the fragment's view is destroyed and created again,
        // the earlier instance comes back.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_center, container, false);
        }
        return view;
    }

    @Override
    protected void requestData() {
        // Binding has to come first, because the listener calls below use fields that stay null
        // until it fills them.
        ButterKnife.bind(this, view);
        registerReceiver();
        accountId = ShareManager.getId(getActivity());
        mUnpaidPolicy.setOnClickListener(this);
        mRlInsurance.setOnClickListener(this);
        mRlInsured.setOnClickListener(this);
        mRlSet.setOnClickListener(this);
        mTvQualifications.setOnClickListener(this);
        mTvAuthorize.setOnClickListener(this);
        mTvVerification.setOnClickListener(this);
        mCircleImage.setOnClickListener(this);
        mMineName.setOnClickListener(this);
        // This reads the id again rather than using accountId; both come from the same call, so
        // they agree here.
        if (!StringUtils.isEmpty(ShareManager.getId(getActivity()))) {
            mMineName.setText(ShareManager.getUserName(getActivity()) + "  " + ShareManager.get(getActivity(), "mobile", ""));
            doPost();
        }


    }

    /**
     * Builds a new presenter on each call and asks for counts for accountId with the second
     * argument "0"; the result arrives in showCounts.
     */
    private void doPost() {
        presenter = new PersonCenterPresenter(this);
        presenter.ahsPolicyCounts(accountId, "0");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_image:
            // The avatar and the name both lead to the account screen.
            case R.id.mine_name:
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_unpaid_policy: {
                Intent intent3 = new Intent(getActivity(), MyPolicyUnpayActivity.class);
                startActivity(intent3);
            }
            break;
            case R.id.rl_insurance: {
                Intent intent2 = new Intent(getActivity(), MyPolicyActivity.class);
                startActivity(intent2);
            }
            break;
            case R.id.rl_insured:
                startActivity(new Intent(getActivity(), InsuredActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            // The three information links share RelevantInforActivity and differ only in the type
            // extra: 0, 1 or 2.
            case R.id.tv_qualifications: {
                Intent intent4 = new Intent(getActivity(), RelevantInforActivity.class);
                intent4.putExtra("type", 0);
                startActivity(intent4);
            }
            break;
            case R.id.tv_authorize: {
                Intent intent5 = new Intent(getActivity(), RelevantInforActivity.class);
                intent5.putExtra("type", 1);
                startActivity(intent5);
            }
            break;
            case R.id.tv_verification: {
                Intent intent6 = new Intent(getActivity(), RelevantInforActivity.class);
                intent6.putExtra("type", 2);
                startActivity(intent6);
            }
            break;
            default:
                break;
        }
    }

    /**
     * The loading, content, error and empty states of the view interface are no-ops here; only
     * showCounts changes the screen.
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

    @Override
    public void showCounts(String counts) {
        // counts must be non-null. The value "0" hides the badge with INVISIBLE, which keeps its
        // layout space; any other text, e.g. "3", is shown as it is.
        if (!counts.equals("0")) {
            mUnpaiedNum.setText(counts);
            mUnpaiedNum.setVisibility(View.VISIBLE);
        } else {
            mUnpaiedNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach
     * mShareReceiver.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshCenterFragment");
        intentFilter.addAction("fromLoginRefreshCenter");
        broadcastManager.registerReceiver(mShareReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes registerReceiver, so requestData must have run first; otherwise broadcastManager
        // is still null.
        broadcastManager.unregisterReceiver(mShareReceiver);

    }


}
