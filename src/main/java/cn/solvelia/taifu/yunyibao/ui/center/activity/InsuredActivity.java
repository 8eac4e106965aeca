/*
 * Lists the insured persons of the current account in a paged, pull-to-refresh list, where the
 * user can add, edit or delete them. In choose mode it returns one to the caller. Each doPost asks
 * InsuredPresenter for page pageNum, and the presenter calls back showContentDataView or
 * showNullDataView. onRefresh, the INSUREDLIST_REFRESH broadcast and a deletion all restart from
 * page 1. Choose mode is on when a "from" extra is present. In that mode, tapping a row or getting
 * a result back from the add screen passes an InsuredInfo to the caller with setResult and then
 * finishes.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.widget.refreshview.PullRefreshListener;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.broadcast.BroadcastAction;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.InsuredDelPresenter;
import cn.solvelia.taifu.yunyibao.feature.center.presenter.InsuredPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.adapter.InsuredAdapter;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredEntity;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredInfo;
import cn.solvelia.taifu.yunyibao.ui.center.view.InsuredView;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.util.ArrayList;

public class InsuredActivity extends BaseActivity implements InsuredView ,View.OnClickListener ,BaseListItemClickListener ,InsuredAdapter.OnViewClickListener ,PullRefreshListener{
    @BindView(R.id.img_backAdd)
    ImageView mImgBack;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.recyclerview_insurance)
    RecyclerView mRecycleView;
    @BindView(R.id.polisy_null)
    ImageView mPolisyNull;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.refreshlayout)
    PullRefreshLayout mRefreshLayout;//刷新控件
    InsuredPresenter presenter;
    InsuredDelPresenter delPresenter;
    InsuredAdapter adapter;
    /**
     * The adapter is built with this same list, so clearing or appending here changes what it
     * shows.
     */
    ArrayList<InsuredInfo> listData;
    /**
     * Makes sure the layout manager and adapter are created only for the first page that arrives.
     */
    private boolean isAdapterSet; //adapter是否初始化
    private MyBroadcastReceiver mReceiver;
    boolean isChoose;
    /**
     * The next page to request. It starts at 1 and goes up by one after each page that returns
     * rows.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insured);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        mTvText.setText(getString(R.string.insure_user));
        mImgBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        listData = new ArrayList<>();
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.INSUREDLIST_REFRESH);
        // Registered here and unregistered in onDestroy.
        registerReceiver(mReceiver, filter);
        // isChoose must be set before the first page arrives, because the adapter is built with
        // it.
        seeObjective();

        // With no account the login screen is opened on top and no request is made.
        if (StringUtils.isEmpty(accountId)){
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            doPost();
            showDialog();
        }
    }

    private void seeObjective(){
        String from = getIntent().getStringExtra("from");
        // Any non-empty "from" value turns on choose mode.
        if (StringUtils.isEmpty(from)){
            isChoose = false;
        }else{
            isChoose = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_backAdd:
                finish();
                break;
            case R.id.iv_add:
                // Ignores repeated taps while the add screen is opening; onResume enables the
                // button again.
                mIvAdd.setEnabled(false);
                Intent intent = new Intent(this,AddInsuredActivity.class);
                if (isChoose == true){
                    intent.putExtra("from", "InsureProcessSecondActivity");
                    // The request code comes from the "type" extra, or
                    // UtilConstants.INSURDE_BACK_DATA when it is missing. onActivityResult does
                    // not check it.
                    startActivityForResult(intent, getIntent().getIntExtra("type", UtilConstants.INSURDE_BACK_DATA));
                }else {
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIvAdd.setEnabled(true);
    }

    @Override
    public void showContentDataView(InsuredEntity entity) {
        // On page 1 the old rows are dropped, so a refresh replaces the list instead of appending
        // to it.
        if(pageNum == 1 && listData != null && listData.size() > 0) {
            listData.clear();
        }
        listData.addAll(entity.list);
        // A page with fewer than 8 rows counts as the last one. For example, pages of 8 and then 3
        // rows turn off bottom loading after the second page.
        if (entity.list.size() < 8) {
            mRefreshLayout.setCanBottomLoad(false);
        }
        mPolisyNull.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        // Later pages, and refreshes after the adapter exists, go through notifyReplace instead.
        if(pageNum == 1 && !isAdapterSet) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleView.setLayoutManager(layoutManager);
            adapter = new InsuredAdapter(this, listData,isChoose);
            mRecycleView.setAdapter(adapter);
            adapter.setClickListener(this);
            adapter.setOnViewClickListener(this);
            isAdapterSet = true;
        }else {
            adapter.notifyReplace(listData);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
        // After page 1 loads, pageNum is 2, so the next onLoad asks for page 2.
        pageNum++;

    }

    @Override
    public void showNullDataView() {
        // An empty first page shows the placeholder. An empty later page only stops the spinners
        // and keeps the rows already shown.
        if (pageNum == 1) {
            mPolisyNull.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
    }

    @Override
    public void delView(int position) {
        MyDialog.Builder dialog = new MyDialog.Builder(this, "删除成功！", false);
        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
        // The position is the one the delete presenter was created with in onViewClick.
        listData.remove(position);
        adapter.notifyReplace(listData);
        if (listData.size() == 0){
            mPolisyNull.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        if (listData.size() < 8) {
            mRefreshLayout.setCanBottomLoad(false);
        }
        // The server's later rows move up a place, so the list loads again from page 1, as after
        // an add or edit, and that result sets load-more again.
        onRefresh();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showErrView() {
        // pageNum does not change on an error, so the next load asks for the same page again.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onListItemClick(Object item) {
        if (isChoose == true){
            // Reuses the launching intent, so the caller gets back its own extras along with the
            // chosen row.
            Intent intent = getIntent();
            intent.putExtra("data", listData.get((int)item));
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // Outside choose mode, a tap opens the add screen with the row's data and "from" set
            // to InsuredActivity.
            Intent intent = new Intent(this,AddInsuredActivity.class);
            intent.putExtra("data", listData.get((int)item));
            intent.putExtra("from", "InsuredActivity");
            startActivity(intent);
        }
    }

    @Override
    public void onViewClick(final int position) {
        MyDialog.Builder dialog = new MyDialog.Builder(this, "确定要删除吗？", true);
        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new delete presenter is made for each confirmed deletion and carries the
                // position, so delView knows which row to remove. The row's id is read when the
                // user confirms.
                delPresenter = new InsuredDelPresenter(InsuredActivity.this,position);
                delPresenter.delInsured(accountId,listData.get(position).id);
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
    public void onLoad() {
        // Asks for the current pageNum, which the last successful page already moved forward.
        doPost();
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and turns bottom loading back on, because a shorter last page
        // may have turned it off.
        pageNum = 1;
        mRefreshLayout.setCanBottomLoad(true);
        doPost();
    }

    private void doPost(){
        // A new presenter is created for each request.
        presenter = new InsuredPresenter(this);
        presenter.getInsured(accountId, String.valueOf(pageNum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results only come back in choose mode, because startActivityForResult is only called
        // there. The person added on the next screen is passed straight to this screen's caller.
        if (resultCode == RESULT_OK){
            InsuredInfo insuredInfo = (InsuredInfo)data.getSerializableExtra("data");
            if (insuredInfo != null) {
                Intent intent = getIntent();
                intent.putExtra("data", insuredInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make sure the receiver is unregistered only once.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }

    }
    /**
     * Any INSUREDLIST_REFRESH broadcast reloads the list from page 1.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    }

}
