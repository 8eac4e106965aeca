/*
 * Stand-in for the push SDK's internal logger (cn.jiguang.c.d), named by cn/jiguang/e/l.java:
 * c logs a debug line, e an info line and g a warning, each under its tag.
 */
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
