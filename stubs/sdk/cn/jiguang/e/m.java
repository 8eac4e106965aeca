/*
 * Stand-in for the push SDK's internal m (cn.jiguang.e), the Runnable that l.a(Context, long)
 * starts: after the delay, it starts the push services of other apps that l finds.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class m implements Runnable {
    private final long mDelay;
    private final Context mContext;

    public m(long delay, Context context) {
        mDelay = delay;
        mContext = context;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(mDelay);
        } catch (InterruptedException e) {
            return;
        }
        cn.jiguang.b.a_2.c_2 = mContext.getPackageName();
        List<ComponentName> services = l.access$3200(mContext);
        if (services != null) {
            for (ComponentName service : services) {
                mContext.startService(new Intent().setComponent(service));
            }
        }
    }
}
