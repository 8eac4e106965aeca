/*
 * Feeds article entries to a RecyclerView. Each row is inflated from the article list layout, and
 * binding takes the entry at that position from the base class's collection. It loads the entry's
 * image from a fixed media host joined to its relative path, and shows its title and creation
 * time. Tapping a row reports the row's position to the base class's listener, if one is set.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.FragHealthEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

public class FragmentAdapter extends BaseAdapter {
    public FragmentAdapter(Context context,List collection)
    {
        super(context, collection);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate
                (R.layout.listitem_resarticle, parent, false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MyHolder myHolder=(MyHolder)holder;
        // The collection is a raw List, so an element that is not a FragEntity makes this cast
        // throw ClassCastException.
        FragHealthEntity.FragEntity entity=(FragHealthEntity.FragEntity) mCollection.get(position);
        GlideUtil.displayImage(mContext,"http://media.example"+entity.imgurl,myHolder.mArticleImage,R.drawable.zhanweii_zixunxiao);
        myHolder.mTvTitle.setText(entity.title);
        myHolder.mTvTime.setText(entity.createtime);
    }
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image_articlelist)
        ImageView mArticleImage;
        @BindView(R.id.textview_articlelist_title)
        TextView mTvTitle;
        @BindView(R.id.textview_articlelist_time)
        TextView mTvTime;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set. getPosition gives the holder's position
            // in the adapter, which the fragment uses as an index into its own list.
            if (mListener != null)  {
                mListener.onListItemClick
                        (getPosition());
            }
        }
    }
}
