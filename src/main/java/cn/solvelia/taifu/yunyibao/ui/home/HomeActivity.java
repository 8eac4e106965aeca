/*
 * Hosts the three-page home screen: a view pager holds the main, message and center fragments, and
 * three bottom tabs switch between them by index 0, 1 and 2. Tab taps and two local broadcasts
 * drive the same switching, and each switch sends a "MainFragment" broadcast whose "lunbo" extra
 * is true only when page 0 is shown. Startup registers the receiver, may start an update check
 * through CheckUpdatePresenter, builds the pager and then clicks the main tab. The center tab
 * needs a stored account id and otherwise offers a login dialog, and a second back press within
 * two seconds calls YunbaoyiActivityManager.finishActviities.
 */
package cn.solvelia.taifu.yunyibao.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.StringUtils;
import cn.solvelia.taifu.util.android.AppInfoUtil;
import cn.solvelia.taifu.widget.dialog.MyDialog;
import cn.solvelia.taifu.widget.dialog.UpdateDialog;
import cn.solvelia.taifu.widget.viewpager.CustomViewPager;
import cn.solvelia.taifu.yunyibao.MyApplication;
import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.constants.UtilConstants;
import cn.solvelia.taifu.yunyibao.feature.home.presenter.CheckUpdatePresenter;
import cn.solvelia.taifu.yunyibao.ui.home.adapter.MainFragmentPagerAdapter;
import cn.solvelia.taifu.yunyibao.ui.home.entity.UpdateEntity;
import cn.solvelia.taifu.yunyibao.ui.home.fragment.CenterFragment;
import cn.solvelia.taifu.yunyibao.ui.home.fragment.MainFragment;
import cn.solvelia.taifu.yunyibao.ui.home.fragment.MessageFragment;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity implements HomeView, View.OnClickListener {


    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.iv_main)
    ImageView mIvMain;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.iv_center)
    ImageView mIvCenter;
    @BindView(R.id.view_home)
    View mViewHome;

    Fragment mainFragment;
    Fragment msgFragment;
    Fragment centerFragment;

    /**
     * Read again from ShareManager on every tab click; an empty value means the center tab opens
     * the login dialog instead of page 2.
     */
    private String accountId;
    // 退出应用程序时间判断
    private long press_time = 0;

    /**
     * Created only when the stored isUpdate flag is true, so it can stay null.
     */
    CheckUpdatePresenter updatePresenter;

    private boolean isShowMain = false;
    private LocalBroadcastManager broadcastManager;
    /**
     * Repeats the tab handlers: action "HomeActivity" does what the main-tab branch does, and
     * JPUSH_RECEIVED_ACTION does what the message-tab branch does, including the
     * refreshMsgFragment broadcast. It is registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver mHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("HomeActivity")) {
                mViewPager.setCurrentItem(0);
                mIvMain.setSelected(true);
                mIvMessage.setSelected(false);
                mIvCenter.setSelected(false);
                mIvMessage.setImageResource(R.drawable.xiaoxi_xian_zuo);
                Intent intent_main = new Intent("MainFragment");
                intent_main.putExtra("lunbo", true);
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent_main);
            } else if (action.equals(JPUSH_RECEIVED_ACTION)) {
                mViewPager.setCurrentItem(1);
                mIvMessage.setImageResource(R.drawable.xiaoxi_s);
                mIvMain.setSelected(false);
                mIvCenter.setSelected(false);
                Intent intent_main = new Intent("MainFragment");
                intent_main.putExtra("lunbo", false);
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent_main);


                Intent intent_Msg = new Intent("refreshMsgFragment");
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent_Msg);
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initView();

        // accountId already holds a value here because the performClick at the end of initView ran
        // onClick, which reads it.
        LogUtils.i("accoundId:" + accountId);
    }


    private void initView() {
        registerReceiver();
        // A missing isUpdate entry defaults to true, so the update check runs unless the flag has
        // been stored as false.
        if ((boolean) ShareManager.get(this, "isUpdate", true)) {

            updatePresenter = new CheckUpdatePresenter(this);
            // The presenter receives this activity as its view.
            updatePresenter.isUpdate(AppInfoUtil.getVersionName(this), "0");
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        //创建ViewPager页面的Fragment的信息List
        mainFragment = new MainFragment();
        msgFragment = new MessageFragment();
        centerFragment = new CenterFragment();

        // The order of this list fixes the page indices that setCurrentItem uses throughout this
        // class: 0 main, 1 message, 2 center.
        fragmentList.add(mainFragment);
        fragmentList.add(msgFragment);
        fragmentList.add(centerFragment);
        //使用适配器将ViewPager与Fragment绑定在一起
        FragmentManager fragmentManager = getSupportFragmentManager();
        MainFragmentPagerAdapter fragmentPagerAdapter = new MainFragmentPagerAdapter(fragmentManager, fragmentList);
        // With a limit of 2 and only three pages, every page lies within the limit of whichever
        // page is shown, so all three stay instantiated while tabs change.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setPagingEnabled(false);


        mLlMain.setOnClickListener(this);
        mLlMessage.setOnClickListener(this);
        mLlCenter.setOnClickListener(this);
        // Runs onClick for the main tab to set the initial selection, send lunbo=true and load
        // accountId.
        mLlMain.performClick();
    }


    @Override
    public void showLoadingView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showErrView() {

    }

    @Override
    public void showEmptyView() {

    }


    /**
     * If isupdate is "0", the dialog is built with false and two buttons: the positive one
     * dismisses and then downloads, the negative one only dismisses. Any other value builds it
     * with true and a single positive button that starts the download without dismissing, so that
     * dialog stays open.
     */
    @Override
    public void showUpdateDialog(final UpdateEntity entity) {
        UpdateDialog.Builder builder = null;
        if (entity.isupdate.equals("0")) {
            builder = new UpdateDialog.Builder(this, entity.updatecontent, false);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MyApplication.downloadApk(HomeActivity.this, entity.downloadurl);
                }
            }).setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            builder = new UpdateDialog.Builder(this, entity.updatecontent, true);
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.downloadApk(HomeActivity.this, entity.downloadurl);
                }
            }).create().show();
        }
    }


    @Override
    public void onClick(View v) {
        // Reading the id on each click means a login made elsewhere is seen the next time the
        // center tab is tapped.
        accountId = ShareManager.getId(this);
        // Shared by every branch; only the main tab sets its lunbo extra to true.
        final Intent intent = new Intent("MainFragment");
        switch (v.getId()) {
            case R.id.ll_main:
                mViewPager.setCurrentItem(0);
                mIvMain.setSelected(true);
                mIvMessage.setSelected(false);
                mIvCenter.setSelected(false);
                // The message icon shows its state by swapping drawables rather than by selection:
                // xiaoxi_xian_zuo here, xiaoxi_s on the message tab and xiaoxi_xian_you on the
                // center tab.
                mIvMessage.setImageResource(R.drawable.xiaoxi_xian_zuo);
                intent.putExtra("lunbo", true);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            case R.id.ll_message:
                mViewPager.setCurrentItem(1);
                mIvMessage.setImageResource(R.drawable.xiaoxi_s);
                mIvMain.setSelected(false);
                mIvCenter.setSelected(false);
                intent.putExtra("lunbo", false);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                // Asks the message page to refresh each time this tab is shown.
                Intent intent_Msg = new Intent("refreshMsgFragment");
                LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent_Msg);
                break;
            case R.id.ll_center:
                // Without an account, the pager and icons stay as they are and only the dialog
                // opens; the negative button just dismisses it.
                if (StringUtils.isEmpty(accountId)) {
                    MyDialog.Builder builder = new MyDialog.Builder(this, getString(R.string.text_login), true);
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This still refers to the captured outer intent, because the local
                            // declared two lines below shadows it only from that point on.
                            intent.putExtra("lunbo", false);
                            LocalBroadcastManager.getInstance(HomeActivity.this).sendBroadcast(intent);
                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                            // Tells LoginActivity which screen to go to after login.
                            intent.putExtra("nextActivity", UtilConstants.TO_PERSON_CENTER);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    intent.putExtra("lunbo", false);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    mViewPager.setCurrentItem(2);
                    mIvMain.setSelected(false);
                    mIvMessage.setSelected(false);
                    mIvCenter.setSelected(true);
                    mIvMessage.setImageResource(R.drawable.xiaoxi_xian_you);
                }
                break;
        }
    }


    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so other classes can check whether this screen is resumed without
        // holding a reference to it.
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView.
        broadcastManager.unregisterReceiver(mHomeReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // press_time starts at 0, so the first press shows the toast. A second press 1500 ms
            // later finishes the activities, while one 2500 ms later shows the toast again,
            // because press_time is reset on every back press.
            if (System.currentTimeMillis() - press_time > 2000) {
                Toast.makeText(this, getResources().getString(R.string.press_seconed), Toast.LENGTH_SHORT).show();
            } else {
                YunbaoyiActivityManager.finishActviities();
            }
            press_time = System.currentTimeMillis();
            // The back key never reaches super.onKeyDown; all other keys do.
            return false;
        }
        return super.onKeyDown(keyCode, event);


    }


    public static boolean isForeground = false;


    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Action that the receiver accepts besides "HomeActivity". It must be sent through
     * LocalBroadcastManager, since that is the only place the receiver is registered.
     */
    public static final String JPUSH_RECEIVED_ACTION="jpush_receiver";
    private void registerReceiver(){
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("HomeActivity");
        intentFilter.addAction(JPUSH_RECEIVED_ACTION);
        broadcastManager.registerReceiver(mHomeReceiver, intentFilter);
    }




}
