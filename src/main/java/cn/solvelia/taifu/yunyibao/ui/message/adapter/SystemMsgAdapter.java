/*
 * Renders a list of system messages, each row showing a time and a text whose wording depends on
 * the message status. onCreateViewHolder inflates one row layout per holder. onBindViewHolder
 * casts the base adapter's collection entry at the position to SystemEntity.MessageInfo and then
 * builds the row text. Status "2" gives a submission notice, "3" a doctor-reply notice and "4" a
 * policy summary, and any other status shows the raw content. Row taps go to the base adapter's
 * listener with the row position.
 */
package cn.solvelia.taifu.yunyibao.ui.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.TextUtil;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.message.entity.SystemEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter{

	public SystemMsgAdapter(Context context, List collection) {
		super(context, collection);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_acticvity_reply, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyHolder myHolder = (MyHolder) holder;
		SystemEntity.MessageInfo item = (SystemEntity.MessageInfo) mCollection.get(position);
		myHolder.mTvTime.setText(item.createtime);
		myHolder.mTvReply.setText(item.content);
		// Status is compared as a string. A value other than "2", "3" or "4", such as "1", falls
		// through to the plain content.
		if(item.status.equals("2")){
			myHolder.mTvReply.setText("【提交咨询】\n"+
					"孕妇："+item.preganetname+"\n"	+
					"孕周："+item.preweek+"\n"+
					"监测日期："+item.monitortime+"\n"+
					"胎心监测数据已提交成功，收到医生反馈后将及时提醒！");

		}else if(item.status.equals("3")){
			// The notice text and the text_black and title_back colors are passed to
			// TextUtil.getTextLineColorValue, and its styled result replaces the content.
			myHolder.mTvReply.setText(TextUtil.getTextLineColorValue("【回复咨询】\n"+
					"孕妇："+item.preganetname+"\n"	+
					"孕周："+item.preweek+"\n"+
					"监测日期："+item.monitortime+"\n"+
					"已收到医生回复，请及时查看！"+"\n\n"+
					"查看回复",mContext.getResources().getColor(R.color.text_black),mContext.getResources().getColor(R.color.title_back)));
		}else if(item.status.equals("4")){
			// The policy summary starts with the message content, followed by product, policy
			// number, amount with a 元 suffix and the period from begintime to endtime.
			myHolder.mTvReply.setText(TextUtil.getTextLineColorValue(item.content+"\n"+
					"产品名称："+item.proname+"\n"+
					"保单号："+item.policyno+"\n"+
					"支付金额："+item.totalpremium+"元\n"+
					"保险期间："+item.begintime+" 至 "+item.endtime+"\n\n"+
					"点击查看",mContext.getResources().getColor(R.color.text_black),mContext.getResources().getColor(R.color.title_back)));
		}else{
			myHolder.mTvReply.setText(item.content);
		}
		}

	class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.tv_time_reply)
		TextView mTvTime;
		@BindView(R.id.tv_doctor_reply)
		TextView mTvReply;

		public MyHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			// The whole row is the click target, so a tap anywhere in it reports the position.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Taps are ignored while the base adapter has no listener set.
			if(mListener != null){
				mListener.onListItemClick(getPosition());
			}

		}
	}

}
