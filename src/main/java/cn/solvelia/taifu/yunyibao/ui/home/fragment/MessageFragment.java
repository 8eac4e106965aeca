/*
 * Shows today's headline, a paged list of system messages and an unread count for the current
 * account. requestData binds the views, registers for the "refreshMsgFragment" and
 * "fromLoginRefresh" local broadcasts and shows the stored headline. Each broadcast sets accountId
 * and calls onRefresh, which sends the headline, first-page and count requests. Results come back
 * through setHeadMsg and the two setViewData overloads, which share listData, pageNum and headId
 * with the click handlers. requestData must run before any refresh, because onRefresh and the
 * callbacks use the adapter and the bound views it sets up.
 */
package cn.solvelia.taifu.yunyibao.ui.home.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.widget.refreshview.PullRefreshLayout;
import cn.solvelia.taifu.widget.refreshview.PullRefreshListener;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.feature.home.presenter.MsgFragPresenter;
import cn.solvelia.taifu.yunyibao.feature.message.presenter.HeadMsgPresenter;
import cn.solvelia.taifu.yunyibao.feature.message.presenter.SystemFlushPresenter;
import cn.solvelia.taifu.yunyibao.feature.message.presenter.SystemMsgPresenter;
import cn.solvelia.taifu.yunyibao.ui.center.activity.PolicyDetailsActivity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.ResarticleActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.SubmitConsultationActivity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.TodayNewsEntity;
import cn.solvelia.taifu.yunyibao.ui.home.view.MsgFragView;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.message.adapter.SystemMsgAdapter;
import cn.solvelia.taifu.yunyibao.ui.message.entity.HeadMsgEntity;
import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;
import cn.solvelia.taifu.yunyibao.ui.message.view.HeadMsgView;
import cn.solvelia.taifu.yunyibao.ui.message.view.SystemView;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.fragment.BaseFragment;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 消息页：今日头条、系统消息（分页）和未读条数。HomeActivity 切到本页时发 "refreshMsgFragment"，
 * 登录、注册成功后发 "fromLoginRefresh"，收到后重新加载。
 */
public class MessageFragment extends BaseFragment implements SystemView, HeadMsgView, MsgFragView,
        PullRefreshListener, BaseListItemClickListener, View.OnClickListener {

    /**
     * MessageFragment_ViewBinding assigns these when requestData calls ButterKnife.bind, and they
     * are null before that.
     */
    @BindView(R.id.rl_headline)
    RelativeLayout mRlHeadline;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_time)
    TextView mTvHeadTime;
    @BindView(R.id.iv_head_new)
    ImageView mIvHeadNew;
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.refreshlayout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_null)
    LinearLayout mLineNull;

    /**
     * The view is inflated once and kept, so a later onCreateView returns the same tree that
     * requestData bound.
     */
    private View view;
    /**
     * This is null until a broadcast arrives, and onRefresh treats an empty id as logged out,
     * skipping the message and count requests.
     */
    private String accountId;
    /**
     * Set from the latest headline response; the headline row ignores clicks while this is null,
     * even if a stored headline is already shown.
     */
    private String headId;
    /**
     * The next page to request: onRefresh resets it to 1 and each setViewData advances it, so
     * onLoad after the first page asks for page 2.
     */
    private int pageNum = 1;
    private ArrayList<SystemEntity.MessageInfo> listData;
    private SystemMsgAdapter adapter;
    private LocalBroadcastManager broadcastManager;

    private BroadcastReceiver mMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "fromLoginRefresh" carries the new LoginEntity as "msg"; the other registered action
            // reads the stored id from ShareManager.
            if (intent.getAction().equals("fromLoginRefresh")) {
                LoginEntity login = (LoginEntity) intent.getSerializableExtra("msg");
                accountId = login.id;
            } else {
                accountId = ShareManager.getId(context);
            }
            onRefresh();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the cached view instead of inflating again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_message, container, false);
        }
        return view;
    }

    @Override
    protected void requestData() {
        // Bind first, because every later step uses the bound views; the receiver registered next
        // is removed in onDestroyView.
        ButterKnife.bind(this, view);
        registerReceiver();
        mRlHeadline.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter and this fragment share this list; setViewData changes it and passes the
        // same list to notifyReplace.
        listData = new ArrayList<>();
        adapter = new SystemMsgAdapter(getActivity(), listData);
        mRecyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        // 先显示上次保存的头条，切到本页时再加载
        showTodayNews();
    }

    @Override
    public void onRefresh() {
        // The headline is fetched whether or not an account is logged in.
        HeadMsgPresenter headPresenter = new HeadMsgPresenter(this);
        headPresenter.getHeadlineToday();
        pageNum = 1;
        // Turn bottom loading back on, since a short last page switched it off.
        mRefreshLayout.setCanBottomLoad(true);
        // 未登录没有系统消息
        if (StringUtils.isEmpty(accountId)) {
            // No request will answer here, so clear the list, hide the badge, show the empty view
            // and end the refresh spinner directly.
            listData.clear();
            adapter.notifyReplace(listData);
            mTvMsgNum.setVisibility(View.GONE);
            mLineNull.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            return;
        }
        doPost();
        MsgFragPresenter msgPresenter = new MsgFragPresenter(this);
        msgPresenter.getNoLookCount(accountId);
    }

    @Override
    public void onLoad() {
        // This requests pageNum, which has already moved past the last page received.
        doPost();
    }

    private void doPost() {
        // A new presenter is made for each request, with this fragment as its view.
        SystemMsgPresenter presenter = new SystemMsgPresenter(this);
        presenter.getSms(accountId, String.valueOf(pageNum));
    }

    @Override
    public void setViewData(SystemEntity systemEntity) {
        // 第一页替换，之后追加；不足 8 条为最后一页
        if (pageNum == 1) {
            listData.clear();
        }
        listData.addAll(systemEntity.message);
        // Example with pages of 8 and then 3 items: page 1 fills 8 rows and pageNum becomes 2;
        // page 2 adds 3 rows for 11 in total, turns bottom loading off, and pageNum becomes 3.
        if (systemEntity.message.size() < 8) {
            mRefreshLayout.setCanBottomLoad(false);
        }
        mLineNull.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyReplace(listData);
        // The same callback answers both refresh and load, so both indicators are stopped.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoading();
        pageNum++;
    }

    @Override
    public void setViewData(JSONObject result) {
        String counts = result.getString("counts");
        // Only the exact string "0" hides the badge; for example "5" shows "5条新消息".
        if ("0".equals(counts)) {
            mTvMsgNum.setVisibility(View.GONE);
        } else {
            mTvMsgNum.setText(counts + "条新消息");
            mTvMsgNum.setVisibility(View.VISIBLE);
            // 正在看本页时标为已读
            if (getUserVisibleHint()) {
                SystemFlushPresenter flushPresenter = new SystemFlushPresenter(this);
                flushPresenter.updateIslooked(accountId);
            }
        }
    }

    @Override
    public void setHeadMsg(HeadMsgEntity headEntity) {
        HeadMsgEntity.HeadMsgInfo info = headEntity.headlineToday;
        headId = info.id;
        // 新的头条记为未读
        TodayNewsEntity news = ShareManager.getTodayNews(getActivity());
        // A change in either title or createtime counts as a new headline and resets its read
        // flag; an unchanged headline keeps its saved read state.
        if (!info.title.equals(news.getTitle()) || !info.createtime.equals(news.getPublish_time())) {
            news.setTitle(info.title);
            news.setPublish_time(info.createtime);
            news.setRead(false);
            ShareManager.setTodayNews(getActivity(), news);
        }
        // showTodayNews shows nothing until this flag is set.
        ShareManager.setHeadMsg(getActivity(), true);
        showTodayNews();
    }

    private void showTodayNews() {
        // While the flag is false, the row keeps the visibility its layout gives it.
        if (ShareManager.getHeadMsg(getActivity())) {
            TodayNewsEntity news = ShareManager.getTodayNews(getActivity());
            mRlHeadline.setVisibility(View.VISIBLE);
            mTvHeadTitle.setText(news.getTitle());
            mTvHeadTime.setText(news.getPublish_time());
            // The new marker stays visible until the headline is opened through onClick.
            mIvHeadNew.setVisibility(news.isRead() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // 打开头条并记为已读
        if (headId != null) {
            // Mark the headline read and redraw the row before opening the article.
            TodayNewsEntity news = ShareManager.getTodayNews(getActivity());
            news.setRead(true);
            ShareManager.setTodayNews(getActivity(), news);
            showTodayNews();
            Intent intent = new Intent(getActivity(), ResarticleActivity.class);
            intent.putExtra("head", true);
            intent.putExtra("id", headId);
            startActivity(intent);
        }
    }

    @Override
    public void onListItemClick(Object item) {
        // item is the clicked position, used as an index into listData.
        SystemEntity.MessageInfo info = listData.get((Integer) item);
        // Only statuses "3" and "4" open a screen; other items do nothing on click.
        if (info.status.equals("3")) {
            // 查看医生回复
            Intent intent = new Intent(getActivity(), SubmitConsultationActivity.class);
            intent.putExtra("id", info.uploadid);
            intent.putExtra("isReply", true);
            startActivity(intent);
        } else if (info.status.equals("4")) {
            // 查看保单
            Intent intent = new Intent(getActivity(), PolicyDetailsActivity.class);
            intent.putExtra("orderid", info.orderid);
            startActivity(intent);
        }
    }

    /**
     * No-op; this page shows its state through mLineNull and the refresh layout.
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

    private void registerReceiver() {
        // Local broadcasts stay inside this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshMsgFragment");
        intentFilter.addAction("fromLoginRefresh");
        broadcastManager.registerReceiver(mMsgReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration made in requestData.
        broadcastManager.unregisterReceiver(mMsgReceiver);
    }
}
