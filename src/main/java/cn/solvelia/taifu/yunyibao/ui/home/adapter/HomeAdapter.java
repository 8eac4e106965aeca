/*
 * Fills a RecyclerView of product versions from the base adapter's collection. Each row shows the
 * version name, the cover text with <br/> turned into line breaks, and the premium. A tap on the
 * whole row goes to the base adapter's list listener with the holder's position. A tap on the buy
 * text goes to OnHomeClick with the position given at bind time.
 */
package cn.solvelia.taifu.yunyibao.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 首页产品列表：点击一行看产品详情，点击"立即投保"投保
 */
public class HomeAdapter extends BaseAdapter {

    private OnHomeClick onHomeClick;

    public HomeAdapter(Context context, List collection) {
        super(context, collection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater is not declared here and is used as one the base adapter provides.
        View view = inflater.inflate(R.layout.item_home, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The collection is untyped, so each element is cast; an element of another type throws
        // ClassCastException here.
        FinanceInsurePlaninfoversionEx item = (FinanceInsurePlaninfoversionEx) mCollection.get(position);
        myHolder.mTvType.setText(item.type);
        // Server text marks line ends with <br/>, and each one becomes a newline, so "A<br/>B"
        // shows on two lines.
        myHolder.mTvContent.setText(item.content.replaceAll("<br/>", "\n"));
        myHolder.mTvPrice.setText("￥" + item.totalguaranteecost);
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound with.
        myHolder.mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHomeClick != null) {
                    onHomeClick.onHomeClick(position);
                }
            }
        });
    }

    public void setOnHomeClick(OnHomeClick onHomeClick) {
        this.onHomeClick = onHomeClick;
    }

    /**
     * 立即投保，传入行的位置
     */
    public interface OnHomeClick {
        void onHomeClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_buy)
        TextView mTvBuy;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mListener is not declared here and is used as the base adapter's listener; nothing
            // is reported while it is null.
            if (mListener != null) {
                mListener.onListItemClick(getPosition());
            }
        }
    }
}
