/*
 * Finds other installed packages that expose an enabled, exported service answering the action in
 * JCoreInterface.a_3, and can start background work on a new thread. access$3200 asks the package
 * manager for matching services, filters them through field checks and the private check
 * a(PackageManager, String), and returns the survivors as ComponentNames. That check needs a
 * granted permission named after the package, a service at a fixed class name and a 24-character
 * metadata string. All log and key strings come from the static table z, filled once when the
 * class loads.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class l {
	final static String[] z;

	static {
		// Each entry is XORed position by position and interned, so z keeps the same order and
		// indexes as encoded.
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			// each char is XORed with a repeating five-value key; at least one char is always processed
			do {
				int key;
				// The key repeats every five chars, so positions 0, 5 and 10 use 46 and position 7
				// uses 2.
				switch (pos % 5) {
					case 0:
						key = 46;
						break;
					case 1:
						key = 87;
						break;
					case 2:
						key = 2;
						break;
					case 3:
						key = 32;
						break;
					default:
						key = 60;
						break;
				}
				chars[pos] = (char) (key ^ chars[pos]);
				pos++;
			} while (pos < chars.length);
			decoded[index] = new String(chars).intern();
		}
		z = decoded;
	}

	/**
	 * Returns null, not an empty list, when context is null or nothing answers the action; a
	 * non-null result can still be empty if every service fails the filter.
	 */
	static List access$3200(Context context) {
		d.c(z[2], z[13]);
		if (context == null) {
			d.g(z[2], z[11]);
			return null;
		}
		List<ComponentName> components = new ArrayList<>();
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent();
		intent.setAction(JCoreInterface.a_3);
		List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
		if (services == null || services.size() == 0) {
			return null;
		}
		for (int i = 0; i < services.size(); i++) {
			ServiceInfo info = services.get(i).serviceInfo;
			String name = info.name;
			String packageName = info.packageName;
			// A service is kept only if it is exported and enabled, has a non-empty name and
			// package, is not from the package in cn.jiguang.b.a_2.c_2, and its package passes the
			// check below.
			if (name != null && packageName != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(packageName)
					&& info.exported && info.enabled && !cn.jiguang.b.a_2.c_2.equals(packageName)
					&& a(pm, packageName)) {
				d.c(z[2], new StringBuilder(z[12]).append(packageName).append("").append(name).append("").toString());
				components.add(new ComponentName(packageName, name));
			}
		}
		return components;
	}
	
	/**
	 * Runs an m built from delay and context on a new thread and returns at once; an
	 * OutOfMemoryError while creating or starting the thread goes to d.g instead of propagating.
	 */
	public static void a(final Context context, final long delay) {
		try {
			d.c(z[2], z[14]);
			new Thread(new m(delay, context)).start();
		} catch (OutOfMemoryError e) {
			d.g(z[2], z[15]);
		}
	}

	/**
	 * Returns true only when the package holds the permission formed by appending z[6] to its
	 * name, declares a service at class z[4], and has metadata string z[8] of exactly 24 chars; a
	 * null manager or empty name returns false at once.
	 */
	private static boolean a(PackageManager pm, String packageName) {
        boolean valid = false;
        if (pm == null || TextUtils.isEmpty(packageName)) {
            d.c(z[2], z[10]);
            return valid;
        }
        try {
            int perm = pm.checkPermission(packageName + z[6], packageName);
            ApplicationInfo app = pm.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            if (app != null && app.metaData != null) {
                String appkey = app.metaData.getString(z[8]);
                Intent intent = new Intent();
                intent.setClassName(packageName, z[4]);
                List<ResolveInfo> intentServices = pm.queryIntentServices(intent, 0);
                d.e(z[2], new StringBuilder(z[7]).append(perm).append(z[9]).append(appkey).append(z[3]).append(null == intentServices ? z[5] : intentServices.size()).toString());
                // For example, a 23-char appkey, or a granted permission with no matching service,
                // leaves valid false.
                valid = perm == PackageManager.PERMISSION_GRANTED && null != intentServices && 0 != intentServices.size() && !TextUtils.isEmpty(appkey) && 24 == appkey.length();
            }
		} catch (PackageManager.NameNotFoundException e) {
			d.g(z[2], new StringBuilder(z[0]).append(packageName).toString());
		} catch (Exception e) {
			d.g(z[2], new StringBuilder(z[1]).append(e).toString());
		}
		 
		return valid;
	}

}
