/*
 * Stand-in for the share SDK's SHARE_MEDIA (com.umeng.socialize.bean): the platforms the app
 * shares to, a WeChat friend and WeChat moments.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
