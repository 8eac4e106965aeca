/*
 * Shows records listed from the server in a RecyclerView, using the same row layout as the local
 * records. The inherited inflater, mCollection, mContext and mListener come from the project's
 * BaseAdapter. onBindViewHolder turns each NetListItem into date, time, week, duration and a reply
 * label. Taps on the label go to OnViewClickListener, and taps on the whole row go to mListener
 * through MyHolder.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.NetListItem;
import cn.solvelia.taifu.yunyibao.uiframe.ui.adapter.BaseAdapter;

import java.util.List;

public class NetRecordAdapter extends BaseAdapter {
	public OnViewClickListener listener;
	boolean isChange;

	public NetRecordAdapter(Context context, List collection) {
		super(context, collection);
		this.isChange = isChange;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View view = inflater.inflate(R.layout.fragment_record_item_local,
				parent, false);
		MyHolder holder = new MyHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final MyHolder myHolder = (MyHolder) holder;
		// The collection must hold NetListItem objects, or this cast throws.
		final NetListItem item = (NetListItem) mCollection.get(position);
		// The value is split at spaces: "A B" shows A as the date and B as the time. A value with
		// no space makes strings[1] throw ArrayIndexOutOfBoundsException.
		String[] strings = item.monitortime.split(" ");
		myHolder.mTvCalen.setText(strings[0]);
		myHolder.mTvTime.setText(strings[1]);
		myHolder.mTvWeek.setText(item.preweek);
		myHolder.mIvRecord.setVisibility(View.GONE);

		// Only the exact string "0" hides the label and divider; any other status shows the
		// replied text.
		if (item.status.equals("0")) {
			myHolder.mTvUpload.setVisibility(View.GONE);
			myHolder.view_line.setVisibility(View.GONE);
		} else {
			myHolder.mTvUpload.setText(mContext.getString(R.string.replyed));
			myHolder.mTvUpload.setVisibility(View.VISIBLE);
			myHolder.view_line.setVisibility(View.VISIBLE);
		}

		// dataduration is parsed twice as whole seconds. "135" shows "02:15", and a non-numeric
		// value throws NumberFormatException.
		myHolder.mTvToatTime.setText(String.format("%02d:%02d",
				Integer.parseInt(item.dataduration) / 60,
				Integer.parseInt(item.dataduration) % 60));

		// The position is captured at bind time and a new listener is set on every bind, so
		// recycled rows report their current item.
		myHolder.mTvUpload.setOnClickListener(new View.OnClickListener() {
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

	public interface OnViewClickListener {

		void onViewClick(int position);
	}

	/**
	 * A tap on the row goes to mListener.onListItemClick, while the upload label has its own
	 * listener set in onBindViewHolder.
	 */
	class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.item_record_toatTime)
		TextView mTvToatTime;
		@BindView(R.id.item_upload_btn)
		TextView mTvUpload;
		@BindView(R.id.item_record_calen)
		TextView mTvCalen;
		@BindView(R.id.item_record_time)
		TextView mTvTime;
		@BindView(R.id.item_record_week)
		TextView mTvWeek;
		@BindView(R.id.item_record_cb)
		ImageView mIvRecord;
		@BindView(R.id.view_line)
		View view_line;

		public MyHolder(View itemView) {
			super(itemView);
			// ButterKnife.bind fills the @BindView fields through
			// NetRecordAdapter$MyHolder_ViewBinding.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onListItemClick(getPosition());
			}
		}
	}

}
