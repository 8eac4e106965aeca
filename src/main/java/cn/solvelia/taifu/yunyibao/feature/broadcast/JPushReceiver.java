/*
 * Handles two push broadcasts. Custom messages are relayed inside the app only while HomeActivity
 * reports being in front. Opened notifications whose extras JSON has status "3" start an activity
 * carrying the alert text.
 */
package cn.solvelia.taifu.yunyibao.feature.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.solvelia.taifu.yunyibao.ui.heart.HealthTestActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MainActivity;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSON;

/**
 * 推送接收：首页在前台时，自定义消息转给首页（切到消息页并刷新）；
 * 点开带医生回复（status 3）的通知时，打开胎心监测并进入网络记录；未保存孕妇信息时（如已退出登录）打开健康监测页。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // When the home screen is not in front, the message is dropped here.
            if (HomeActivity.isForeground) {
                Intent msgIntent = new Intent(HomeActivity.JPUSH_RECEIVED_ACTION);
                msgIntent.putExtra(HomeActivity.KEY_TITLE, bundle.getString(JPushInterface.EXTRA_TITLE));
                msgIntent.putExtra(HomeActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
                msgIntent.putExtra(HomeActivity.KEY_EXTRAS, bundle.getString(JPushInterface.EXTRA_EXTRA));
                // A local broadcast reaches only receivers in this process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Status is compared as a string. Missing extras or any other status start nothing.
            if (extras != null && "3".equals(JSON.parseObject(extras).getString("status"))) {
                Bundle luckData = new Bundle();
                luckData.putString("messageBody", bundle.getString(JPushInterface.EXTRA_ALERT));
                // The target depends on whether ShareManager has saved pregnant-woman info.
                Intent mainIntent = new Intent(context, ShareManager.getPregnant(context) == null ? HealthTestActivity.class : MainActivity.class);
                mainIntent.putExtra("luckbaby_info", luckData);
                // Required because the receiver's context is not an activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
        }
    }
}
