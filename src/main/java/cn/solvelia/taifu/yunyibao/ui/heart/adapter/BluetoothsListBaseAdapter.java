/*
 * Shows a list of strings, one per row, by inflating a layout with a single text view and filling
 * it from the backing list. Each inflated row's holder is kept in the view's tag, so recycled rows
 * skip the lookup.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solvelia.taifu.yunyibao.R;

import java.util.ArrayList;

public class BluetoothsListBaseAdapter extends BaseAdapter {
	/**
	 * Starts empty, so the list shows zero rows until a list is passed in through the second
	 * constructor or setData.
	 */
	private ArrayList<String> bluetoothsList = new ArrayList<String>();
	/*定义一个LayoutInflater，主要有三个功能：
	  a、对应一个Context；
      b、实例化视图xml布局文件；
      c、它非常有用，经常应用在Adapter中。
      在代码中我们通过调用LayoutInflater.from(Context)从Context中获得LayoutInflate对象。
	*/
	public LayoutInflater inflater = null;  
	
	public BluetoothsListBaseAdapter(Context context){
		inflater = LayoutInflater.from(context);  
	}
	
	public BluetoothsListBaseAdapter(Context context,ArrayList<String> _list){
		this(context);
		bluetoothsList = _list;
	}
	
	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must do
	 * that for the list to redraw.
	 */
	public void setData(ArrayList<String> _list){
		bluetoothsList = _list;
	}
	
	@Override
	public int getCount() {
		return bluetoothsList.size();
	}

	@Override
	public Object getItem(int position) {
		return bluetoothsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// A null convertView means there is no recycled row. The layout is inflated and its
		// TextView cached once; later calls reuse them from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.activity_bluetooth_lv_item, parent, false);
			holder.bluetoothListTv = (TextView) convertView.findViewById(R.id.bluetooth_list_text);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		//下面这句代码，要放到if，else代码块的外面，是显示数据用的，不放到外面listview显示不完整！！！
		holder.bluetoothListTv.setText(bluetoothsList.get(position));
		
		return convertView;
	}
	 
	 public class ViewHolder{
		 private TextView bluetoothListTv;
	 }
	
}
