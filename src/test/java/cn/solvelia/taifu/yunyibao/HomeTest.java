/*
 * Robolectric tests of the home screen: the bottom tabs and the login prompt in front of signed-in
 * features, the products page with its banner, headline marquee, the two synchronized rows of
 * category tabs, the paged product list and the fading title, and the app update check with its
 * APK download. home() sets the "isUpdate" preference before launching, which decides whether an
 * update check runs at launch. next() takes and checks the next started intent, and requests()
 * captures what the server prints to System.out during an action, so tests can check which
 * requests were sent. updateDialog() and installed() inspect the update dialog and the installer
 * intent after a download.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.solvelia.taifu.widget.dialog.UpdateDialog;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.HealthModuleActivity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.activity.ResarticleActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.HealthTestActivity;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessSecondActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.ui.product.activity.InsuranceActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home: the tabs, the products page, the update check and the APK download (issue 5).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Activity home(boolean checkUpdate) {
        // The flag is stored before launch because the home screen reads it when it starts, and
        // only then does it check for an update.
        ShareManager.put(RuntimeEnvironment.getApplication(), "isUpdate", checkUpdate);
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private static Intent next(Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call checks
        // the next start in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps OK on the login dialog that is showing. */
    private static void loginOk() {
        ShadowDialog.getLatestDialog().findViewById(cn.solvelia.taifu.widget.R.id.go_to_cart).performClick();
    }

    private static RadioButton tab(Activity home, int row, int i) {
        // The row's first child holds the RadioButtons, and i picks the category: 0 is the first
        // category and 1 the second.
        return (RadioButton) ((ViewGroup) ((ViewGroup) home.findViewById(row)).getChildAt(0)).getChildAt(i);
    }

    /** The stand-in's log of the requests that the action makes. */
    static String requests(Runnable action) {
        // System.out is swapped for a buffer and restored in finally, even if the action throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            // Settling inside the capture also logs the requests that follow from replies
            // arriving.
            Host.settle();
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    private static UpdateDialog updateDialog() {
        // The first UpdateDialog among the shown dialogs is returned, or null if none is shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    /** Checks that the installer was started for the downloaded APK, and answers the APK's bytes. */
    private static byte[] installed(Activity home) throws Exception {
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as yunyibao.apk in the app's external Download folder.
        return Files.readAllBytes(new File(home.getExternalFilesDir("Download"), "yunyibao.apk").toPath());
    }

    @Test
    public void tabsSwitchPagesCenterAsksForLoginBroadcastReturnsAndBackTwiceExits() throws Exception {
        Activity home = home(false);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertTrue(home.findViewById(R.id.iv_main).isSelected());
        home.findViewById(R.id.ll_message).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(home.findViewById(R.id.iv_main).isSelected());
        home.findViewById(R.id.ll_center).performClick();
        // Signed out, the center tab leaves the pager on page 1 and shows the login dialog
        // instead.
        assertEquals(1, pager.getCurrentItem());
        loginOk();
        // Confirming opens login with nextActivity 11, and signing in lets the same tab reach page
        // 2.
        assertEquals(11, next(LoginActivity.class).getIntExtra("nextActivity", 0));
        Host.signIn("13800005001", "123456");
        home.findViewById(R.id.ll_center).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.iv_center).isSelected());
        // The "HomeActivity" local broadcast takes the pager back to the first page.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("HomeActivity"));
        Host.settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.iv_main).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts, and a second one finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(home.getString(R.string.press_seconed), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
        // one home: a login after a logout brings the open one back, so back-twice exits the app
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(home.getComponentName(), 0).launchMode);
    }

    @Test
    public void productsPageShowsBannerHeadlinesTabsRowsAndFadesTheTitle() {
        Activity home = home(false);
        ViewGroup banner = home.findViewById(R.id.viewBanner);
        // The banner's second child has two children, and the first picture in its first child
        // must finish loading.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        Host.untilLoaded(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        ViewFlipper marquee = home.findViewById(R.id.marquee_view);
        assertEquals(2, marquee.getChildCount());
        assertEquals("孕期安全用药提醒", ((TextView) marquee.getChildAt(1).findViewById(R.id.tv_headlines)).getText());
        // The scrolling row and the sticky row show the same two categories, the first one
        // checked.
        for (int row : new int[] {R.id.scrollView_title, R.id.scrollView_head}) {
            assertEquals("孕期保障", tab(home, row, 0).getText());
            assertEquals("新生儿保障", tab(home, row, 1).getText());
            assertTrue(tab(home, row, 0).isChecked());
        }
        RecyclerView list = home.findViewById(R.id.reView_insurance);
        assertEquals(8, list.getChildCount());
        assertEquals("基础版", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText());

        ScrollView scroll = home.findViewById(R.id.scrollView);
        View title = home.findViewById(R.id.line_title);
        // The title is transparent at the top, partly visible at 50 pixels, and fully opaque once
        // the tab row reaches the top. At that point the sticky row and view_home appear.
        assertEquals(0f, title.getAlpha(), 0);
        scroll.scrollTo(0, 50);
        assertTrue(title.getAlpha() > 0 && title.getAlpha() < 1);
        assertEquals(View.GONE, home.findViewById(R.id.scrollView_head).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_home).getVisibility());
        scroll.scrollTo(0, home.findViewById(R.id.scrollView_title).getTop());
        assertEquals(1f, title.getAlpha(), 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.scrollView_head).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_home).getVisibility());
    }

    @Test
    public void productsPageTapsOpenProductBuyMonitorArticlesAndHeadline() {
        Activity home = home(false);
        RecyclerView list = home.findViewById(R.id.reView_insurance);
        list.getChildAt(1).performClick();
        Intent product = next(InsuranceActivity.class);
        // Row 1 sends its plan with id "1" and its version with id "302" to the product screen.
        assertEquals("1", ((FinanceInsurePlanlistinfo) product.getSerializableExtra("details")).id);
        assertEquals("302", ((FinanceInsurePlaninfoversionEx) product.getSerializableExtra("itemdetails")).id);
        list.getChildAt(1).findViewById(R.id.tv_buy).performClick();
        // Buying while signed out asks for login, and then opens login with nextActivity 12. The
        // monitor icon asks as well, while the articles icon does not.
        loginOk();
        assertEquals(12, next(LoginActivity.class).getIntExtra("nextActivity", 0));
        home.findViewById(R.id.iv_jiance).performClick();
        loginOk();
        next(LoginActivity.class);
        home.findViewById(R.id.iv_zixun).performClick();
        next(HealthModuleActivity.class);
        TextView first = ((ViewFlipper) home.findViewById(R.id.marquee_view)).getChildAt(0).findViewById(R.id.tv_headlines);
        first.performClick();
        Intent headline = next(ResarticleActivity.class);
        // A headline tap opens the article screen with "head" set to true and the headline's id.
        assertTrue(headline.getBooleanExtra("head", false));
        assertEquals("201", headline.getStringExtra("id"));
        // the article it opens is the one the headline names
        assertEquals(first.getText(), ((TextView) Host.launch(headline).findViewById(R.id.textview_article_title)).getText());

        // Once signed in, buying goes straight to the insure screen with the same version, and the
        // monitor icon opens the status screen.
        Host.signIn("13800005002", "123456");
        list.getChildAt(1).findViewById(R.id.tv_buy).performClick();
        Intent buy = next(InsureProcessSecondActivity.class);
        assertEquals("302", ((FinanceInsurePlaninfoversionEx) buy.getSerializableExtra("itemdetails")).id);
        home.findViewById(R.id.iv_jiance).performClick();
        next(HealthTestActivity.class);
    }

    @Test
    public void pagingLoadsEightAtATimeAndEndsOnAShortPage() {
        Activity home = home(false);
        final ScrollView scroll = home.findViewById(R.id.scrollView);
        RecyclerView list = home.findViewById(R.id.reView_insurance);
        assertEquals(8, list.getAdapter().getItemCount());
        // Reaching the bottom asks for page 2. It brings 3 rows, 8 + 3 = 11, fewer than 8, so it
        // is the last page.
        assertTrue(requests(() -> scroll.scrollTo(0, 100000)).contains("\"page\":\"2\""));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("全程版", ((TextView) list.getChildAt(10).findViewById(R.id.tv_type)).getText());
        scroll.scrollTo(0, 0);
        // After a short page, reaching the bottom again sends no product request.
        assertFalse(requests(() -> scroll.scrollTo(0, 100000)).contains("getPro"));
    }

    @Test
    public void emptyCategoryShowsEmptyViewAndEachTabLoadsOnce() {
        Activity home = home(false);
        View empty = home.findViewById(R.id.line_null);
        RecyclerView list = home.findViewById(R.id.reView_insurance);
        // Tab 1 asks for category id "2", which has no products, so the empty view replaces the
        // list.
        assertTrue(requests(() -> tab(home, R.id.scrollView_title, 1).performClick()).contains("\"id\":\"2\""));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Going back to tab 0 sends no request: each tab's rows are loaded once and kept.
        assertFalse(requests(() -> tab(home, R.id.scrollView_title, 0).performClick()).contains("getPro"));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(8, list.getAdapter().getItemCount());
        // the sticky row, shown past the banner, switches both rows
        ((ScrollView) home.findViewById(R.id.scrollView)).scrollTo(0, home.findViewById(R.id.scrollView_title).getTop());
        tab(home, R.id.scrollView_head, 1).performClick();
        Host.settle();
        assertTrue(tab(home, R.id.scrollView_title, 1).isChecked());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void aPageOnItsWayWhenTheTabChangesStaysOutOfTheNewTab() {
        Activity home = home(false);
        ScrollView scroll = home.findViewById(R.id.scrollView);
        // Reaching the bottom sends tab 0's request for page 2 before its reply has arrived.
        scroll.scrollTo(0, 100000);
        // tab 0's page 2 is on its way when the sticky row switches to the empty tab 1
        tab(home, R.id.scrollView_head, 1).performClick();
        // The page 2 reply arrives after the switch to tab 1, and tab 1 must still show its empty
        // view after switching away and back.
        Host.settle();
        scroll.scrollTo(0, 0);
        tab(home, R.id.scrollView_title, 0).performClick();
        tab(home, R.id.scrollView_title, 1).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.line_null).getVisibility());
    }

    @Test
    public void optionalUpdateDownloadsTheServedApkAndStartsTheInstaller() throws Exception {
        Activity home = home(true);
        UpdateDialog dialog = updateDialog();
        // For an optional update the cancel button is visible, and confirming closes the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(cn.solvelia.taifu.widget.R.id.tv_update_cancel).getVisibility());
        dialog.findViewById(cn.solvelia.taifu.widget.R.id.tv_update_confirm).performClick();
        assertFalse(dialog.isShowing());
        Host.settle();
        // After settling, the saved file must equal the APK the server serves, byte for byte.
        assertArrayEquals(Host.SERVER.file("yunyibao-1.1.0.apk"), installed(home));
    }

    @Test
    public void updateIsForcedUnlessIsupdateIsZeroAndNoneWhenCurrentOrTurnedOff() throws Exception {
        // The served version data is changed here and set back to "0" and "1.1.0" in finally.
        JSONObject version = Host.SERVER.data.getJSONObject("home").getJSONObject("version");
        try {
            // With "isupdate" set to "1", the dialog has no cancel button, cannot be cancelled and
            // stays open after confirming, while the download still completes.
            version.put("isupdate", "1");
            Activity home = home(true);
            UpdateDialog dialog = updateDialog();
            assertEquals(View.GONE, dialog.findViewById(cn.solvelia.taifu.widget.R.id.tv_update_cancel).getVisibility());
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(cn.solvelia.taifu.widget.R.id.tv_update_confirm).performClick();
            assertTrue(dialog.isShowing());
            Host.settle();
            installed(home);

            // The shown dialogs are cleared, so updateDialog() sees only dialogs from the launches
            // below.
            ShadowDialog.reset();
            home(false);
            assertNull(updateDialog());
            // With the check turned off, or the served version set to 1.0.0, no update dialog
            // appears.
            version.put("versionno", "1.0.0");
            home(true);
            assertNull(updateDialog());
        } finally {
            version.put("isupdate", "0");
            version.put("versionno", "1.1.0");
        }
    }
}
