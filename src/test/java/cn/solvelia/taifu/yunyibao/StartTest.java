/*
 * Runs the app's start path under Robolectric and drives the main looper by hand, so the splash's
 * wait passes without real sleeping. afterSplash is the first step shared by two tests: it builds
 * SplashActivity, checks its window background, runs 1.5 s of looper time and returns the activity
 * Host reports as started next. Whether that activity is the guide or home depends on whether the
 * stored isFirst flag was set to false beforehand. The back-press test instead closes the splash
 * before that time passes and expects no launch at all.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.splash.BootPageActivity;
import cn.solvelia.taifu.yunyibao.ui.splash.SplashActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.ui.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path: splash, then the guide on a first run and home after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity afterSplash() {
        // no layout: the window background is the splash
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(R.drawable.splash, shadowOf(splash.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // Advancing the main looper by 1500 ms runs, at once, the transition the splash schedules,
        // ahead of asking Host for the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return Host.startNext();
    }

    @Test
    public void firstRunShowsGuideWhoseEnterOpensHomeWithThreeTabs() {
        Activity guide = afterSplash();
        assertTrue(guide instanceof BootPageActivity);
        ((ViewPager) guide.findViewById(R.id.viewpage)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_enter).getVisibility());
        guide.findViewById(R.id.tv_enter).performClick();
        Activity home = Host.startNext();
        assertTrue(home instanceof HomeActivity);
        // A pager with three pages stands for the three tabs the test name promises.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        // the layout fits the status bar's inset, below BaseActivity's strip
        assertEquals(((BaseActivity) home).mStatusBarHeight, ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).getPaddingTop());
    }

    @Test
    public void laterRunGoesStraightHome() {
        // Storing isFirst as false before the splash runs marks a later run, so afterSplash must
        // land on home without the guide.
        ShareManager.put(RuntimeEnvironment.getApplication(), "isFirst", false);
        assertTrue(afterSplash() instanceof HomeActivity);
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // Pausing, stopping and destroying the splash before the 1.5 s pass checks that the
        // pending start does not outlive the closed screen; the application's next started
        // activity must then be null.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The monitor SDK's own screen shows its icon. */
    @Test
    public void monitorSdkScreenStarts() {
        Activity sdk = Robolectric.buildActivity(com.taltavel.protocol.MainActivity.class).setup().get();
        assertTrue(((ViewGroup) sdk.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageView);
    }
}
