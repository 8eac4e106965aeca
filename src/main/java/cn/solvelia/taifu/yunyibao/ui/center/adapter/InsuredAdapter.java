/*
 * Lists insured persons in a RecyclerView, one item_insured row each. Each row shows the name and
 * a line made of CoverUtil.getCardType of the card type, a full-width colon and the card id. The
 * isChoose flag fixed at construction hides the delete icon. Otherwise a delete click reports the
 * row position to the OnViewClickListener, while a click on the rest of the row goes to the base
 * adapter's mListener.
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

import cn.solvelia.taifu.util.cover.CoverUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredInfo;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 被保人适配器
 */
public class InsuredAdapter extends BaseAdapter {
    /**
     * Receives delete-icon clicks; stays null until setOnViewClickListener is called, and clicks
     * are then ignored.
     */
    public OnViewClickListener listener;
    /**
     * When true, onBindViewHolder hides the delete icon on the rows it binds.
     */
    boolean isChoose;

    /**
     * The collection must hold InsuredInfo items, since onBindViewHolder casts each element to
     * that class.
     */
    public InsuredAdapter(Context context, List collection, boolean isChoose) {
        super(context, collection);
        this.isChoose = isChoose;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_insured, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        InsuredInfo entity = (InsuredInfo) mCollection.get(position);
        myHolder.mInsuredNmae.setText(entity.realname);
        // For a card id 123, the line reads as the text from getCardType for the card type, then
        // "：123".
        myHolder.mIdentificationNum.setText(CoverUtil.getCardType(entity.cardtype) + "：" + entity.cardid);
        if (isChoose) {// 只显示时隐藏删除按钮
            myHolder.mIvDel.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures the position of that bind; with no
        // listener set, the click does nothing.
        myHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onViewClick(position);
                }
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the delete icon; it receives the adapter position the row was bound at.
     */
    public interface OnViewClickListener {
        void onViewClick(int position);
    }

    /**
     * Holds one row's views; the whole row is its click target, apart from the delete icon, which
     * has its own listener.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.circle_image)
        CircleImageView mCircleImage;
        @BindView(R.id.insured_name)
        TextView mInsuredNmae;
        @BindView(R.id.identification_number)
        TextView mIdentificationNum;
        @BindView(R.id.iv_del)
        ImageView mIvDel;
        @BindView(R.id.tv_relationship)
        TextView mTvRelationship;

        public MyHolder(View itemView) {
            super(itemView);
            // Binds through InsuredAdapter$MyHolder_ViewBinding, with itemView as the source.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Unlike the delete click, the position here is read from the holder when the
                // click happens, not captured at bind time.
                mListener.onListItemClick(getPosition());
            }
        }
    }
}
