/*
 * Renders policies in item_main_paid rows showing the product name, the insured person's name and
 * a date range. setStatus picks a status stamp image through GlideUtil for the status codes 1, 2
 * and 4. A click on a row goes to the base adapter's mListener with the holder's position.
 */
package cn.solvelia.taifu.yunyibao.ui.center.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.DateUtil;
import cn.solvelia.taifu.util.image.GlideUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.center.entity.MyPolicyEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 我的保单 适配器
 */
public class MyPolicyAdapter extends BaseAdapter {
    /**
     * The collection must hold MyPolicyEntity.MyPolicyInfo items; onBindViewHolder casts each
     * element to that class.
     */
    public MyPolicyAdapter(Context context, List collection) {
        super(context, collection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_paid, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        MyPolicyEntity.MyPolicyInfo myPolicyEntity = (MyPolicyEntity.MyPolicyInfo) mCollection.get(position);
        myHolder.mInsuranceName.setText(myPolicyEntity.proname);
        myHolder.mInsuredName.setText(myPolicyEntity.personnelname);
        // Both ends are formatted by DateUtil.getYMDIndex and joined by " 至 ", so a row reads as
        // the formatted begin, then " 至 ", then the formatted end.
        myHolder.mInsuredTime.setText(DateUtil.getYMDIndex(myPolicyEntity.begintime) + " 至 " + DateUtil.getYMDIndex(myPolicyEntity.endtime));
        //1已生效，2已支付，4已过期
        setStatus(myPolicyEntity.status, myHolder.mIvUnpay);
    }

    /**
     * Loads the stamp into the given view with fit-center scaling; status codes other than 1, 2
     * and 4 load no image here.
     */
    private void setStatus(int status, ImageView imageView) {
        switch (status) {
            case 1:
                GlideUtil.displayImageFitCenter(mContext, R.drawable.yishengxiao_yz, imageView);
                break;
            case 2:
                GlideUtil.displayImageFitCenter(mContext, R.drawable.yizhifu_yz, imageView);
                break;
            case 4:
                GlideUtil.displayImageFitCenter(mContext, R.drawable.yiguoqi_yz, imageView);
                break;
        }
    }

    /**
     * Holds one row's views; the whole item view is its single click target.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.insurance_name)
        TextView mInsuranceName;
        @BindView(R.id.tv_insured_name)
        TextView mInsuredName;
        @BindView(R.id.tv_insured_time)
        TextView mInsuredTime;
        @BindView(R.id.iv_unpay)
        ImageView mIvUnpay;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read from the holder when the click happens; with no list listener
            // set, the click is ignored.
            if (mListener != null) {
                mListener.onListItemClick(getPosition());
            }
        }
    }
}
