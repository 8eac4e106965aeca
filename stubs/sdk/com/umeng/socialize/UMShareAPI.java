/*
 * Stand-in for the share SDK's UMShareAPI (com.umeng.socialize), which no registry serves: get,
 * which binds the SDK to the screen that shares, and release, which drops it.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private Context mContext;

    private UMShareAPI(Context context) {
        mContext = context;
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    public void release() {
        mContext = null;
        sInstance = null;
    }
}
