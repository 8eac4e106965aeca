/*
 * Lets the user search for nearby Bluetooth devices and pick one to monitor with. When the view is
 * created, Bluetooth is switched on if needed. Tapping the search button clears the list, starts a
 * frame animation and posts a handler message whose worker thread waits for the adapter and then
 * starts discovery. Found-device broadcasts fill two parallel lists, names for the list view and
 * device objects for clicks, and a tap hands the chosen device to MonitorTocoActivity. A
 * discovery-finished receiver, registered only between onResume and onPause, shows a failure
 * dialog when no named device was found.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.widget.dialog.MyProgressDialog;
import cn.solvelia.taifu.yunyibao.MyApplication;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.heart.adapter.BluetoothsListBaseAdapter;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothConnentFragment_l extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String BLEMARK = "android.bluetooth.device.extra.BLEMARK";
	/**
	 * This class's own constant, handed to the hosting activity's setResult in openBT.
	 */
	private static final int RESULT_OK = 0;
	/**
	 * Message codes switched on in handleMessage; the third code, 0x04, is written inline there.
	 */
	private static final int PAIR_DEVICE = 2;
	private static final int SEARCH_BLUETOOTH = 1;
	private View rootView;
	private TextView tvTextView;
	private ImageButton mImageButtonOpenBT;
	/**
	 * Null on hardware without Bluetooth, which is why openBT, the search message and clearList
	 * check it first.
	 */
	public BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	public BluetoothDevice mDevice = null;
	private AnimationDrawable frameAnimation = null;
	private ListView listView;
	private BluetoothsListBaseAdapter adapter;// 适配器
	/**
	 * Index i of bluetoothsList and index i of deviceBt describe the same device, so a list-view
	 * position can be used directly on deviceBt; every add and every clear touches both lists.
	 */
	private ArrayList<String> bluetoothsList;// 蓝牙信息列表
	private List<BluetoothDevice> deviceBt;// 蓝牙设备信息
	public AlertDialog bluetoothConnectFailDialog;
	private TextView mTvMaternityDetails;
	private MyProgressDialog dialog = null;// 进度框

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage can show dialogs and start activities.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SEARCH_BLUETOOTH:
					if (mBluetoothAdapter != null) {
						// The wait runs on a separate thread so the one-second sleeps do not block
						// the handler's thread.
						new Thread(new Runnable() {

							@Override
							public void run() {
								int n = 0;
								try {
									// Polls at most 10 times, one second apart, so discovery
									// starts once the adapter reports enabled or after about 10
									// seconds, whichever comes first; an interrupt also ends the
									// wait and discovery is still attempted.
									while (!mBluetoothAdapter.isEnabled() && n < 10) {
										n++;
										Thread.sleep(1000);
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mBluetoothAdapter.startDiscovery();
							}
						}).start();
					}

					break;
				case PAIR_DEVICE:
					// Kept in a field so the bonded branch of the 0x04 case can dismiss it.
					dialog = new MyProgressDialog(getActivity(), "正在配对，请稍等...");
					dialog.show();

					break;

				case 0x04:
					int position = msg.arg1;
					final BluetoothDevice device = deviceBt.get(position);
					// Until the device reports BOND_BONDED, the same
					// message re-posts itself every second with the list position in arg1, so this
					// loop ends only on bonding or when onDestroy clears the queue.
					if (!(device.getBondState() == BluetoothDevice.BOND_BONDED)) {
						Message message = new Message();
						message.arg1 = position;
						message.what = 0x04;
						handler.sendMessageDelayed(message, 1 * 1000);
					} else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

						if (dialog != null) {
							dialog.dismiss();
						}

						Intent intent = new Intent(getActivity(), MonitorTocoActivity.class);
						intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
						startActivity(intent);
					} else if (device.getBondState() == BluetoothDevice.BOND_NONE) {

						try {
							// 配对
							Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
							Boolean returnValue = (Boolean) createBondMethod.invoke(device);
							System.out.println("配对l：" + returnValue);
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
		}

	};

	Thread _searchStart = new Thread() {
		@Override
		public void run() {
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs on every view creation, even when the cached rootView is reused, so Bluetooth is
		// switched on again whenever the view comes back.
		openBT();
		// The view and both lists are built once per fragment instance and cached in fields, so
		// found devices survive view recreation until clearList empties them.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_bluetooth_connect, container, false);
			tvTextView = (TextView) rootView.findViewById(R.id.tv_note);
			mTvMaternityDetails = (TextView) rootView.findViewById(R.id.tv_maternity_details);
			mImageButtonOpenBT = (ImageButton) rootView.findViewById(R.id.connect_bluetooth_ib);
			listView = (ListView) rootView.findViewById(R.id.search_list);
			/*
			 * 将蓝牙设备信息和蓝牙设备名压缩到这两个集合里
			 */
			deviceBt = new ArrayList<BluetoothDevice>();
			bluetoothsList = new ArrayList<String>();
			initListView();
			mImageButtonOpenBT.setOnClickListener(this);
		}
		return rootView != null ? rootView : super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * 初始化蓝牙列表
	 */
	private void initListView() {
		adapter = new BluetoothsListBaseAdapter(getActivity(), bluetoothsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position indexes deviceBt directly because of the parallel-list rule on
		// bluetoothsList.
		BluetoothDevice device = deviceBt.get(position);
		if (null != device) {
			((MyApplication) getActivity().getApplication()).setAddress(device.getAddress());
			MyApplication.mBluetoothDeviceName = device.getName();
			Intent intent = new Intent(getActivity(), MonitorTocoActivity.class);
			intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
			startActivity(intent);
			stopAnimation();
			// Emptying both lists here means that coming back to this screen starts from a fresh
			// search.
			clearList();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.connect_bluetooth_ib: {
				// Earlier results are dropped before each search, so repeated taps do not stack
				// entries from several searches.
				clearList();
				startAnimation();
				handler.sendEmptyMessage(SEARCH_BLUETOOTH);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 启动动画效果
	 */
	public void startAnimation() {
		mImageButtonOpenBT.setBackgroundResource(R.drawable.flag);
		frameAnimation = new AnimationDrawable();
		// The cast holds only while R.drawable.flag, set on the line above, is an animation
		// drawable; starting it is posted to the button's queue rather than run inside this call.
		frameAnimation = (AnimationDrawable) mImageButtonOpenBT.getBackground();
		mImageButtonOpenBT.post(new Runnable() {

			@Override
			public void run() {
				frameAnimation.start();
			}
		});
		tvTextView.setText(getActivity().getResources().getString(R.string.searching_bluetooth));
	}

	/**
	 * 关闭动画
	 */
	public void stopAnimation() {
		// onStop calls this even when no search ran, so frameAnimation may still be null; the
		// empty catch absorbs that, and the hint text is still reset afterwards.
		try {
			frameAnimation.stop();
			mImageButtonOpenBT.setBackgroundResource(R.drawable.bluetooth);
		} catch (Exception e) {
		}
		tvTextView.setText(getActivity().getResources().getString(R.string.bluetooth_list_look));
	}

	/**
	 * 开启蓝牙
	 */
	private void openBT() {
		if (mBluetoothAdapter == null) {
			Toast.makeText(getActivity(), R.string.connect_unsupport_bt, Toast.LENGTH_SHORT).show();
		} else {
			if (!mBluetoothAdapter.isEnabled()) {
				// enable() returns before the adapter is actually on, which is why the search
				// thread polls isEnabled before it starts discovery.
				mBluetoothAdapter.enable();
			}
			getActivity().setResult(RESULT_OK);
		}
	}

	/**
	 * 动态添加内容到lis里
	 * 
	 * @param mdevice 蓝牙设备名
	 */
	protected void addToList(String mdevice) {
		// The name is appended before deviceBt gets its device, in the caller, so both lists grow
		// by one per found device.
		bluetoothsList.add(mdevice);
		adapter.setData(bluetoothsList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 注册蓝牙广播
	 */
	public void regesiterBroadcastReceiver() {
		// The filter also lists state changes and discovery-finished, but _foundReceiver acts only
		// on ACTION_FOUND; the other actions reach only its log line.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 监听蓝牙关闭与打开的状态
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);// 扫描结束
		this.getActivity().registerReceiver(_foundReceiver, filter);

	};

	/**
	 * 解绑蓝牙广播
	 */
	public void unregisterBroadcastReceiver() {
		this.getActivity().unregisterReceiver(_foundReceiver);
	}

	/**
	 * 清空list的值
	 */
	public void clearList() {
		// Skipped when there is no adapter, in which case discovery never started and nothing was
		// added.
		if (mBluetoothAdapter != null) {
			bluetoothsList.clear();
			deviceBt.clear();
			adapter.notifyDataSetChanged();
		}

	}
	/**
	 * 查找蓝牙设备的监听
	 */
	private BroadcastReceiver _foundReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.d(action);
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 通过广播获取蓝牙设备
				// Repeated broadcasts for a device already in deviceBt are ignored, since contains
				// compares by equality.
				if (!deviceBt.contains(device)) {
					String mdevice = device.getName();
					// Devices whose name is null or empty go into neither list, which keeps the
					// two lists aligned.
					if (mdevice != null && mdevice.length() != 0) {
						addToList(mdevice);// 动态加载蓝牙设备
						deviceBt.add(device);
					}
				}

			}
		}

	};
	/**
	 * 查找结束监听
	 */
	public BroadcastReceiver _finishedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 未搜索到设备时停止动画并提示连接失败
			if (bluetoothsList.size() == 0) {
				stopAnimation();
				showBluetoothConnectFailDialog();// 自定义连接失败提示框
			}

		}

	};

	/**
	 * 蓝牙连接动态失败提示框
	 */
	private void showBluetoothConnectFailDialog() {
		// The dialog is built once and reused on later failures, and its content view is set again
		// on every show.
		if (bluetoothConnectFailDialog == null) {
			bluetoothConnectFailDialog = new AlertDialog.Builder(getActivity()).create();
		}
		bluetoothConnectFailDialog.show();
		// 如果想换LayoutSize，在show之后执行
		Window window = bluetoothConnectFailDialog.getWindow();
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_note, null);
		TextView content = (TextView) layout.findViewById(R.id.choice_dlg_content_tv);
		content.setText(R.string.bluetooth_connection_failed);
		// 单选
		Button posiBtn = (Button) layout.findViewById(R.id.choice_dlg_posi_btn);
		// 单选的点击事件
		posiBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bluetoothConnectFailDialog.dismiss();
				stopAnimation();
			}
		});
		// The dialog size comes from dimension resources, so it scales with screen density instead
		// of fixed pixels.
		int windowWidth = (int) getResources().getDimension(R.dimen.size280);
		int windowHeitht = (int) getResources().getDimension(R.dimen.size160);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth, windowHeitht);
		params.gravity = Gravity.CENTER;
		window.setContentView(layout, params);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 注册广播接收
		regesiterBroadcastReceiver();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 获取孕产妇信息并且初始化UI
		PerInfoEntity perInfoEntity = ShareManager.getPregnant(getActivity());
		mTvMaternityDetails.setText("孕妇：" + perInfoEntity.insuredName + "\t" + "\t" + perInfoEntity.age + "岁" + "\t" + "\t" + "预产期：" + perInfoEntity.expectDate);
		// Registered here and unregistered in onPause, so the failure dialog can only appear while
		// the fragment is in the foreground.
		getActivity().registerReceiver(_finishedReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(_finishedReceiver);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen resets the animation and empties both lists, so a hidden search does
		// not keep showing old results.
		stopAnimation();
		clearList();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onActivityCreated, so _foundReceiver stays registered
		// across pause and stop until the fragment is destroyed.
		unregisterBroadcastReceiver();
		// 移除Handler的消息队列
		handler.removeCallbacksAndMessages(null);
	}

}
