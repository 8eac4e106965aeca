package cn.solvelia.taifu.util.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    private Context mContext;

    public NetWorkUtils(Context context) {
        mContext = context;
    }

    /**
     * @return 0 无网络，1 WIFI，2 其他（移动网络）
     */
    public int getNetType() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public boolean isConnected() {
        return getNetType() != 0;
    }
}
