/*
 * Drives a paged policy list. onCreate chooses the adapter for the mode, wires the pull layout
 * back to this activity and asks MyPolicyPresenter for page 1. The presenter answers through
 * showContentDataView, showNullDataView or showErrView, and each releases the layout's refresh and
 * load locks. pageNum is the shared paging state: refreshes reset it to 1, only a page with data
 * advances it, page 1 replaces the list and later pages append. Deleting runs from a confirm
 * dialog through MypolicyDelPresenter to delView; paying runs through InsureProcessSecondPresenter
 * to showWeb.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.widget.refreshview.PullRefreshListener;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.MyPolicyPresenter;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.MypolicyDelPresenter;
import cn.solvelia.taifu.yunyibao.feature.insure.presenter.InsureProcessSecondPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.adapter.MyPolicyAdapter;
import cn.solvelia.taifu.yunyibao.ui.center.adapter.MyPolicyUnpayAdapter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.ui.center.view.MyPolicyView;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureWebActivity;
import cn.solvelia.taifu.yunyibao.ui.insure.entity.SecondEntity;
import cn.solvelia.taifu.yunyibao.ui.insure.view.SecondView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.util.ArrayList;

/**
 * 保单列表，每页8条，可下拉刷新、上拉加载。isPay 为 "0"（未传时同）列待支付保单，可去支付和删除；
 * 为 "1" 列已投保保单。
 */
public class MyPolicyUnpayActivity extends BaseActivity implements MyPolicyView, SecondView, View.OnClickListener,
        BaseListItemClickListener, PullRefreshListener, MyPolicyUnpayAdapter.OnViewClick, MyPolicyUnpayAdapter.OnViewToPayClick {
    /**
     * Empty-list placeholder, shown in place of the refresh layout.
     */
    View mPolicyNull;
    PullRefreshLayout mRefreshLayout;
    /**
     * MyPolicyAdapter in paid mode, MyPolicyUnpayAdapter otherwise; both are built on listData.
     */
    BaseAdapter adapter;
    ArrayList<MyPolicyEntity.MyPolicyInfo> listData = new ArrayList<>();
    /**
     * Only "1" means paid; any other value is handled as the unpaid list.
     */
    String isPay;
    /** 下一次请求的页码 */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_policy);
        // Read once through the overridable getIsPay, so MyPolicyActivity can force paid mode.
        isPay = getIsPay();
        ((TextView) findViewById(R.id.tv_text)).setText("1".equals(isPay) ? R.string.my_policy : R.string.unpaid_policy);
        findViewById(R.id.img_backAdd).setOnClickListener(this);
        mPolicyNull = findViewById(R.id.polisy_null);
        if ("1".equals(isPay)) {
            adapter = new MyPolicyAdapter(this, listData);
        } else {
            MyPolicyUnpayAdapter unpayAdapter = new MyPolicyUnpayAdapter(this, listData);
            unpayAdapter.setOnViewClickListener(this);
            unpayAdapter.setOnViewToPayClickListener(this);
            adapter = unpayAdapter;
        }
        // Row clicks from either adapter come to onListItemClick.
        adapter.setClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_insurance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        mRefreshLayout = (PullRefreshLayout) findViewById(R.id.refreshlayout);
        mRefreshLayout.setOnRefreshListener(this);
        doPost();
        showDialog();
    }

    protected String getIsPay() {
        String pay = getIntent().getStringExtra("isPay");
        return pay == null ? "0" : pay;
    }

    private void doPost() {
        // Requests the page in pageNum. Only a page with data moves pageNum on, so a failed or
        // empty reply leaves the same page for the next try.
        new MyPolicyPresenter(this).getPolicies(accountId, isPay, String.valueOf(pageNum));
    }

    @Override
    public void onClick(View v) {
        // Only the back image uses this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void showContentDataView(MyPolicyEntity myPolicyEntity) {
        if (pageNum == 1) {
            // Page 1 replaces the list, so a refresh does not duplicate rows.
            listData.clear();
        }
        // Example: page 1 brings 8 rows, so load-more stays on and pageNum becomes 2. A page 2 of
        // 3 rows is appended, turns load-more off and makes pageNum 3.
        listData.addAll(myPolicyEntity.list);
        // 不足8条即是最后一页
        mRefreshLayout.setCanBottomLoad(myPolicyEntity.list.size() >= 8);
        mPolicyNull.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Both locks are released, whichever of refresh or load asked for this page.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
        pageNum++;
    }

    @Override
    public void showNullDataView() {
        if (pageNum == 1) {
            // The placeholder shows only for an empty first page. An empty later page keeps the
            // rows already shown.
            mPolicyNull.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
    }

    @Override
    public void delView(int position) {
        // Removes the row locally, so it disappears before the reload below.
        listData.remove(position);
        adapter.notifyDataSetChanged();
        if (listData.size() == 0) {
            mPolicyNull.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        // 待支付数变了，个人中心刷新角标
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshCenterFragment"));
        // 后面的保单前移一位，从第1页重新加载
        onRefresh();
    }

    @Override
    public void onListItemClick(Object item) {
        // The listener passes the row position boxed in an Object; anything other than an Integer
        // fails the cast.
        MyPolicyEntity.MyPolicyInfo info = listData.get((int) item);
        Intent intent = new Intent(this, PolicyDetailsActivity.class);
        // The detail screen gets the unpaid flag for every mode except "1".
        intent.putExtra("isUnPay", !"1".equals(isPay));
        intent.putExtra("policyId", info.id);
        intent.putExtra("totalpremium", info.totalpremium);
        intent.putExtra("orderid", info.orderid);
        startActivity(intent);
    }

    @Override
    public void onViewClick(final int position) {
        new MyDialog.Builder(this, "确定要删除吗？", true).setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes by orderid and hands position to the presenter for delView. The loading
                // dialog shows after the confirm dialog closes.
                new MypolicyDelPresenter(MyPolicyUnpayActivity.this, position).delASHPolicy(listData.get(position).orderid);
                dialog.dismiss();
                showDialog();
            }
        }).setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onViewToPayClick(int position) {
        // Payment is submitted by the policy id, while delete uses orderid.
        new InsureProcessSecondPresenter(this).submitUnPolicy(listData.get(position).id);
        showDialog();
    }

    /**
     * 打开支付页并关闭本页，回来时列表不是旧的。
     */
    @Override
    public void showWeb(SecondEntity entity) {
        Intent intent = new Intent(this, InsureWebActivity.class);
        intent.putExtra("url", entity.url);
        startActivity(intent);
        finish();
    }

    /**
     * 回到前台时（如从保单详情去支付、支付页关闭后）重新加载第1页，列表不是旧的。
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Back to page 1; showContentDataView then replaces the list.
        pageNum = 1;
        doPost();
    }

    @Override
    public void onLoad() {
        // pageNum was already advanced by the last page with data, so this asks for the next page.
        doPost();
    }

    @Override
    public void showErrView() {
        // Releasing the locks lets the user pull or scroll to retry the same page.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
    }

    /**
     * Methods of the implemented views that this screen does not need are left empty.
     */
    @Override
    public void showContentDataView(InsuredEntity entity) {
    }

    @Override
    public void showProtocol(SecondEntity entity) {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showEmptyView() {
    }
}
