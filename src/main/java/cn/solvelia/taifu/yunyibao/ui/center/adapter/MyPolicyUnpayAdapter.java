/*
 * Renders policies in item_mine_insure rows showing product, card id, insured name, total premium
 * and date range, plus a delete icon and a to-pay area. setStatus chooses the status stamp, and
 * whether the to-pay area shows, from the codes 0 and 3. Delete and to-pay clicks report the bound
 * position to the OnViewClick and OnViewToPayClick listeners set through the two setters. A click
 * elsewhere on the row goes to the base adapter's mListener.
 */
package cn.solvelia.taifu.yunyibao.ui.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 我的保险 适配器
 */
public class MyPolicyUnpayAdapter extends BaseAdapter {
    /**
     * Set by setOnViewClickListener; called from the delete icon of every row.
     */
    OnViewClick onViewClick;
    /**
     * Set by setOnViewToPayClickListener; called from the to-pay text of every row.
     */
    OnViewToPayClick onToPayClick;

    /**
     * The collection must hold MyPolicyEntity.MyPolicyInfo items; each element is cast on bind.
     */
    public MyPolicyUnpayAdapter(Context context, List collection) {
        super(context, collection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mine_insure, parent, false);
        return new MyHolder(view);
    }

    public void setOnViewClickListener(OnViewClick listener) {
        this.onViewClick = listener;
    }

    public void setOnViewToPayClickListener(OnViewToPayClick onToPayClick) {
        this.onToPayClick = onToPayClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        MyPolicyEntity.MyPolicyInfo myPolicyEntity = (MyPolicyEntity.MyPolicyInfo) mCollection.get(position);
        myHolder.mInsuranceName.setText(myPolicyEntity.proname);
        myHolder.mInsuredNumber.setText(myPolicyEntity.cardid);
        myHolder.mInsuredName.setText(myPolicyEntity.personnelname);
        // Double.valueOf(...).doubleValue() turns totalpremium into a double, which
        // StringUtils.getPriceDecimal then formats for display.
        myHolder.mInsuredPrice.setText(StringUtils.getPriceDecimal(Double.valueOf(myPolicyEntity.totalpremium).doubleValue()));
        // The begin and end dates go through DateUtil.getYMDIndex and are joined by " 至 ", as in
        // MyPolicyAdapter.
        myHolder.mInsuredTime.setText(DateUtil.getYMDIndex(myPolicyEntity.begintime) + " 至 " + DateUtil.getYMDIndex(myPolicyEntity.endtime));
        // setStatus may hide or show mRlTopay; the to-pay listener below is attached either way.
        setStatus(myPolicyEntity.status, myHolder.mIvUnpay, myHolder.mRlTopay);
        // The delete icon is made visible again on every bind.
        myHolder.mIvDel.setVisibility(View.VISIBLE);
        myHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setOnViewClickListener must have been called
                // before any delete click.
                onViewClick.onViewClick(position);
            }
        });
        myHolder.mTvTopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise, setOnViewToPayClickListener must have been called before the to-pay
                // text is clicked.
                onToPayClick.onViewToPayClick(position);
            }
        });
    }

    /**
     * 设置状态
     *
     * @param status
     * @param imageView
     */
    private void setStatus(int status, ImageView imageView, RelativeLayout layout) {
        // Status 0 shows one stamp and hides the to-pay layout; status 3 shows another stamp and
        // shows the layout; other codes change neither view.
        switch (status) {
            case 0:
                GlideUtil.displayImageFitCenter(mContext, R.drawable.yishixiao_yz, imageView);
                layout.setVisibility(View.GONE);
                break;
            case 3:
                GlideUtil.displayImageFitCenter(mContext, R.drawable.weizhifu_yz, imageView);
                layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Delete callback; it receives the adapter position captured when the row was bound.
     */
    public interface OnViewClick {
        void onViewClick(int position);
    }

    /**
     * To-pay callback; it receives the adapter position captured when the row was bound.
     */
    public interface OnViewToPayClick {
        void onViewToPayClick(int position);
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.insurance_name)
        TextView mInsuranceName;
        @BindView(R.id.tv_insured_name)
        TextView mInsuredName;
        @BindView(R.id.tv_insured_number)
        TextView mInsuredNumber;
        @BindView(R.id.tv_insured_price)
        TextView mInsuredPrice;
        @BindView(R.id.tv_insured_time)
        TextView mInsuredTime;
        @BindView(R.id.iv_del)
        ImageView mIvDel;
        @BindView(R.id.iv_unpay)
        ImageView mIvUnpay;
        @BindView(R.id.rl_topay)
        RelativeLayout mRlTopay;
        @BindView(R.id.tv_topay)
        TextView mTvTopay;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is a click target; the delete icon and to-pay text have their own
            // listeners set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 处理item click 监听
            if (mListener != null) {
                // The position is read from the holder at click time, not captured at bind.
                mListener.onListItemClick(getPosition());
            }
        }
    }
}
