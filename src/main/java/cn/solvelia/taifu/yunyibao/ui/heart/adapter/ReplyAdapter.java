/*
 * RecyclerView adapter for the reply list: each row inflates item_acticvity_reply and shows one
 * ReplyEntity.FiRepeat's time and reply text. The views are found through ButterKnife in MyHolder,
 * and onBindViewHolder reads items from the base class's mCollection.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 回访表适配器
 */

public class ReplyAdapter extends BaseAdapter {
    /**
     * The raw List must hold only ReplyEntity.FiRepeat, or onBindViewHolder throws
     * ClassCastException.
     */
    public ReplyAdapter(Context context, List collection) {
        super(context, collection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the base adapter. Passing parent with false keeps the row's
        // layout params without attaching the row yet.
        View view = inflater.inflate(R.layout.item_acticvity_reply, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        ReplyEntity.FiRepeat item = (ReplyEntity.FiRepeat) mCollection.get(position);
        myHolder.mTvTime.setText(item.repeattime);
        myHolder.mTvReply.setText(item.repeatinfo);
    }

    class MyHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.tv_time_reply) TextView mTvTime;
        @BindView(R.id.tv_doctor_reply) TextView mTvReply;


        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ReplyAdapter$MyHolder_ViewBinding, and throws if
            // either id is absent from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
