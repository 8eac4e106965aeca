/*
 * Turns a list of RecordListItem into rows of the fragment_record_item_net layout, reusing
 * inflated rows through a ViewHolder kept in each row's tag. Each row shows the week and date, a
 * duration made from timeLong, and a state icon chosen by item.state. The reply label is hidden
 * for the scores "-1" and "-3". The row whose position was given to setSeclection is painted gray,
 * and the scene read from preferences at construction hides the phone label. Two private helpers
 * build dialogs: a plain message dialog, and a reply dialog that fills cached TextView fields from
 * items.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvelia.taifu.util.android.NetWorkUtils;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.RecordListItem;

import java.util.ArrayList;

public class NetRecordBaseAdapter extends BaseAdapter {
	/**
	 * -1 means no row is highlighted, because list positions start at 0.
	 */
	private int index = -1;
	/**
	 * Indexed by item.state in getView, so a state outside 0..2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] states = {R.drawable.file_local,  R.drawable.file_net, R.drawable.file_ok };
	private ArrayList<RecordListItem> items = null;
	private Context context;
	/**
	 * Read once in the constructor, so later changes to the preference are not seen by this
	 * adapter.
	 */
	private int scene = 0;
	private ArrayList<RecordListItem> mDataItems = null;
	private LayoutInflater mInfater;

	public NetRecordBaseAdapter(Context context, ArrayList<RecordListItem> items,
			ArrayList<RecordListItem> mDataItems) {
		this.context = context;
		this.items = items;
		this.mDataItems = mDataItems;
		mInfater = LayoutInflater.from(context);
		// Mode 0 is MODE_PRIVATE. A missing key gives 0, which hides the phone label.
		scene = context.getSharedPreferences("config", 0).getInt("scene", 0);
	}

	/**
	 * A null list is ignored and the old list stays. A non-null list replaces it and notifies the
	 * view so that it redraws.
	 */
	public void setData(ArrayList<RecordListItem> items) {
		if (items != null) {
			this.items = items;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Only stores the position without notifying, so the highlight shows once the row is next
	 * bound.
	 */
	public void setSeclection(int position) {
		index = position;
	}

	@Override
	public int getCount() {
		// items must be non-null before the list asks for the count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay attached to an item when the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInfater.inflate(R.layout.fragment_record_item_net,parent, false);
			holder.week = (TextView) convertView.findViewById(R.id.item_record_week);
			holder.time = (TextView) convertView.findViewById(R.id.item_record_time);
			holder.calen = (TextView) convertView.findViewById(R.id.item_record_calen);
			holder.toatTime = (TextView) convertView.findViewById(R.id.item_record_toatTime);
			holder.state = (ImageView) convertView.findViewById(R.id.item_record_state);
			holder.tvReply = (TextView) convertView.findViewById(R.id.item_reply_tv);
			holder.phone = (TextView) convertView.findViewById(R.id.item_record_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RecordListItem item = items.get(position);

		if(scene==0||scene==1){
			holder.phone.setVisibility(View.INVISIBLE);
		}
		// score must be non-null, because equals is called on it.
		if (item.score.equals("-1")||item.score.equals("-3")) {
			holder.tvReply.setVisibility(View.GONE);
		} else {
			holder.tvReply.setVisibility(View.VISIBLE);
		}

		final String mid=item.mid;

		holder.tvReply.setTag(item.score);
		// A new listener is set on each bind, so a recycled row never keeps the previous row's
		// listener.
		holder.tvReply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When offline, the no_network text is shown through showCommonDialog.
				if(!new NetWorkUtils(context).isConnected()){
					String txt = context.getResources().getString(
							R.string.no_network);

					showCommonDialog(txt);
					return;
				}

			}
		});

		// Both branches set the background, so a recycled row does not carry the gray highlight of
		// another position.
		if (index == position) {
			convertView
					.setBackgroundColor(context.getResources().getColor(R.color.gray_item));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}


		holder.week.setText(item.yunzhou);
		holder.calen.setText(item.bdate);

		// timeLong is split into its quotient and remainder by 60, each padded to two digits:
		// "125" gives "02:05". A non-numeric value throws NumberFormatException.
		holder.toatTime.setText(String.format("%02d:%02d", (Integer.parseInt(item.timeLong))/60,(Integer.parseInt(item.timeLong)%60)));
		holder.state.setImageResource(states[item.state]);
		return convertView;
	}

	@SuppressLint("NewApi")
	private void showCommonDialog(String txt) {
		// The Builder(Context, int) constructor with a theme needs API 11, hence the NewApi
		// suppression.
		AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		final AlertDialog dialog = builder.create();
		View view = View.inflate(context, R.layout.dialog_common, null);
		TextView tv = (TextView) view.findViewById(R.id.tv_common);
		tv.setText(txt);

		// Zero spacing lets the custom layout fill the dialog.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	private class ViewHolder {
		TextView week;
		TextView time;
		TextView calen;

		TextView toatTime;
		ImageView state;
		TextView tvReply;
		TextView phone;

	}
	/**
	 * Created lazily on the first call and reused after that. Each call gives it a new content
	 * view.
	 */
	private AlertDialog scoreDialog;

	/**
	 * 弹出对话框
	 *
	 * @param position 位置
	 */
	private void showScoreDialog(final int position) {
		if (scoreDialog == null) {
			scoreDialog = new AlertDialog.Builder(
					context).create();
		}
		scoreDialog.show();
		Window window = scoreDialog.getWindow();

		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_doctor_reply, null);

		// These fields are rebound to the freshly inflated view on every call.
		this.dateReply = (TextView) v.findViewById(R.id.tv_date_reply);
		this.timeReply = (TextView) v.findViewById(R.id.tv_time_reply);
		this.pregnantInfo = (TextView) v.findViewById(R.id.tv_pregnant_reply);
		this.doctorReply = (TextView) v.findViewById(R.id.tv_doctor_reply);

		dateReply.setText(this.items.get(position).date);
		timeReply.setText(this.items.get(position).time);
		pregnantInfo.setText(this.items.get(position).enquire);
		// The scores "100" and "0" show only the advice. Any other score is prefixed with the unit
		// and a comma, so "85" shows as 85, score_unit, comma, then the advice.
		if(items.get(position).score.equals("100")){
			doctorReply.setText(items.get(position).advice);
		}else if(items.get(position).score.equals("0")){
			doctorReply.setText(items.get(position).advice);
		}else{
			doctorReply.setText(items.get(position).score+context.getString(R.string.score_unit)+context.getString(R.string.comma)+items.get(position).advice);
		}

		// getDimension returns pixels as a float, and the cast truncates them.
		int width=(int) context.getResources().getDimension(R.dimen.size320);
		int height=(int) context.getResources().getDimension(R.dimen.size220);


		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		params.gravity = Gravity.CENTER;
		// Set after show(), so this replaces the content that AlertDialog installs when it is
		// first shown.
		window.setContentView(v, params);
		scoreDialog.setCanceledOnTouchOutside(true);
	}

	private TextView dateReply;

	private TextView timeReply;

	private TextView pregnantInfo;

	private TextView doctorReply;

}
