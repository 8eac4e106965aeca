/*
 * Shows a paged, pull-to-refresh list of articles for the module whose id comes in the fragment
 * arguments. requestData binds the views, sets a vertical layout and asks the presenter for page
 * pageNum. The presenter answers through setData or showNullDataView, which fill or empty the list
 * and stop the refresh and load indicators. pageNum advances after each page that arrives;
 * onRefresh resets it to 1 and onLoad fetches the next page. Tapping a row opens the article
 * screen with that entry's id.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.widget.refreshview.PullRefreshListener;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.healthinfo.presenter.HealthFragPresenter;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.ResarticleActivity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.adapter.FragmentAdapter;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.view.HealthFragView;
import cn.solvelia.taifu.yunyibao.uiframe.ui.fragment.BaseFragment;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.util.ArrayList;

public class HealthModuleFragment extends BaseFragment implements HealthFragView, PullRefreshListener, BaseListItemClickListener {
    private View view;
    @BindView(R.id.refreshLayout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.line_null)
    LinearLayout mLineNull;
    private HealthFragPresenter presenter;
    private FragmentAdapter adapter;
    private ArrayList<FragHealthEntity.FragEntity> listData;
    private String id;
    private int pageNum=1;
    private boolean isAdapterSet=false;
    private FragHealthEntity mEntity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestData binds views against this stored view, so onCreateView must have run before
        // requestData.
        view=inflater.inflate(R.layout.fragment_health_module,null);
        return view;
    }

    @Override
    protected void requestData() {
        ButterKnife.bind(this,view);
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        listData=new ArrayList<FragHealthEntity.FragEntity>();
        // The arguments must carry an "id" string; if the fragment has no arguments, this line
        // throws NullPointerException.
        id = getArguments().getString("id");
        doPost();
        showDialog();
    }
    private void doPost() {
        presenter = new HealthFragPresenter(this);
        presenter.getHeaConsultInfo(id,String.valueOf(pageNum));
    }

    @Override
    public void setData(FragHealthEntity entity) {
        mEntity=entity;
        // Page 1 (the first load or a refresh) replaces the list; every later page is appended to
        // it.
        if(pageNum==1){
            listData.clear();
        }
        listData.addAll(entity.consultInfo);
        // A page with fewer than 8 entries counts as the last. For example, 5 entries turns bottom
        // loading off until onRefresh turns it back on.
        if(entity.consultInfo.size()<8){
            mRefreshLayout.setCanBottomLoad(false);
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        // The adapter is created once, on the first page, and wraps listData itself; later calls
        // hand the same list to notifyReplace.
        if(pageNum==1&&!isAdapterSet) {
            adapter = new FragmentAdapter(getActivity(), listData);
            mRecycleView.setAdapter(adapter);
            adapter.setClickListener(this);
            isAdapterSet=true;
        }
        else{
            adapter.notifyReplace(listData);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
        // The page number moves on only when a page arrives. After page 1 the next onLoad asks for
        // page 2, while an empty result leaves pageNum where it was.
        pageNum++;
    }

    @Override
    public void showNullDataView() {
        // The empty view replaces the list only when the first page is empty; an empty later page
        // just stops the indicators.
        if (pageNum==1){
            mLineNull.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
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

    @Override
    public void onLoad() {
        doPost();
    }

    @Override
    public void onListItemClick(Object item) {
        // item is the int position the adapter boxed on click, so it is unboxed back to an index.
        Intent intent=new Intent(getActivity(), ResarticleActivity.class);
        // the position indexes all loaded pages, not only the latest one
        intent.putExtra("id",listData.get((int)item).id);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes setData clear listData before it adds the fresh first page.
        pageNum=1;
        mRefreshLayout.setCanBottomLoad(true);
        doPost();
    }
}
