/*
 * Stand-in for the share SDK's WXCallbackActivity (com.umeng.socialize.weixin.view), the screen
 * WeChat returns to after a share. Here no WeChat answers, so it only closes itself.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
