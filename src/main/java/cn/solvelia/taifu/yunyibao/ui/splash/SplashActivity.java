/*
 * Waits 1.5 seconds, then opens BootPageActivity if the isFirst preference still reads true, or
 * HomeActivity otherwise, and finishes itself. The delayed task runs on a Handler created with the
 * activity, and onDestroy removes it.
 */
package cn.solvelia.taifu.yunyibao.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import cn.solvelia.taifu.yunyibao.R;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

public class SplashActivity extends Activity {
    SplashActivity splashActivity;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous Runnable can reach the activity, since inside run a plain this is
        // the Runnable.
        splashActivity = this;

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Unboxed from the generic get with a default of true. BootPageActivity writes
                // false under this key when it opens, so only launches before that see true.
                boolean isFirst = (boolean) ShareManager.get(splashActivity, "isFirst", true);

                if (isFirst) {
                    startActivity(new Intent(splashActivity, BootPageActivity.class));
                } else {
                    startActivity(new Intent(splashActivity, HomeActivity.class));
                }
                splashActivity.finish();
            }
        }, 1500);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left early (back) opens nothing.
        mHandler.removeCallbacksAndMessages(null);
    }
}
