/*
 * Activity that takes all its behaviour from the Umeng social library's WXCallbackActivity and
 * adds nothing of its own.
 */
package cn.solvelia.taifu.yunyibao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
