package cn.solvelia.taifu.util.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 当前版本名（清单的versionName）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
