/*
 * Robolectric tests of the home screen's message tab and of push handling, run against the server
 * in Host.SERVER. Each page test signs an account in and seeds its messages with Messages.add. It
 * then opens the tab by clicking ll_message inside HomeActivity, idles the main looper with
 * settle, and reads and clicks the rows of recyclerview_msg. A row click is judged by the next
 * intent the shadow application recorded, so each tap takes that intent off the queue. The push
 * test feeds messages and notification opens through JPushInterface, then checks the pager's page
 * and the screen that was started.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.solvelia.taifu.yunyibao.ui.center.activity.PolicyDetailsActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.HealthTestActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MainActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.SubmitConsultationActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.Host;
import standin.Messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message page (home's second tab) and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Pairs alternate key and value, so fields("content", "a", "proname", "b") gives a two-key
     * object. An odd count throws ArrayIndexOutOfBoundsException when pairs[i + 1] is read.
     */
    private static JSONObject fields(String... pairs) {
        JSONObject fields = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            fields.put(pairs[i], pairs[i + 1]);
        }
        return fields;
    }

    /** Lets the looper run the app's requests and the pager's scroll to its page. */
    private static void settle() {
        Host.settle();
        // idleFor advances the looper's clock by one second and runs the tasks posted within it,
        // so delayed work completes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The message page lives inside HomeActivity, so the home activity is returned and every later
     * lookup goes through it.
     */
    private static Activity openMessages() {
        Activity home = Host.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.ll_message).performClick();
        settle();
        return home;
    }

    private static RecyclerView list(Activity home) {
        return home.findViewById(R.id.recyclerview_msg);
    }

    private static String row(Activity home, int i) {
        // getChildAt indexes only the rows the RecyclerView has laid out, so i must be a row on
        // screen. The first test's tall-screen qualifier leaves room for all three rows.
        return ((TextView) list(home).getChildAt(i).findViewById(R.id.tv_doctor_reply)).getText().toString();
    }

    private static Intent tap(Activity home, int i) {
        list(home).getChildAt(i).performClick();
        // Returns null when the click started no activity, which the third row relies on. Reading
        // the intent removes it from the queue, so each tap sees only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Seeds one message each of status 2, 3 and 4, and expects the newest first: the status-4
     * message is row 0 and the status-2 one is row 2. The headline both shows and opens its
     * article, and the count reads three. Reopening the tab hides the count, because the first
     * visit marked the messages read.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void pageListsTheAccountsMessagesWithHeadlineMarksThemReadAndRowsOpenTheirScreens() {
        String id = Host.signIn("13800007001", "123456");
        Messages.add(Host.SERVER, id, "2", fields("preganetname", "王芳", "preweek", "30", "monitortime", "2026-12-16"));
        // Only this message carries uploadid, which the reply screen must receive as its id extra.
        Messages.add(Host.SERVER, id, "3", fields("preganetname", "王芳", "preweek", "30", "monitortime", "2026-12-16", "uploadid", "77"));
        // This orderid is the extra the policy screen must get when row 0 is clicked.
        Messages.add(Host.SERVER, id, "4", fields("content", "您已成功投保", "proname", "孕妇险", "policyno", "P001",
                "totalpremium", "99", "begintime", "2026-12-18", "endtime", "2027-12-17", "orderid", "55"));
        Activity home = openMessages();
        assertEquals("孕期每天应该喝多少水", ((TextView) home.findViewById(R.id.tv_head_title)).getText().toString());
        home.findViewById(R.id.rl_headline).performClick();
        assertEquals("孕期每天应该喝多少水", ((TextView) Host.startNext().findViewById(R.id.textview_article_title)).getText().toString());
        assertEquals("3条新消息", ((TextView) home.findViewById(R.id.tv_msg_num)).getText().toString());
        assertTrue(row(home, 0).contains("保单号：P001"));
        assertTrue(row(home, 1).contains("已收到医生回复"));
        assertTrue(row(home, 2).contains("【提交咨询】"));

        Intent policy = tap(home, 0);
        assertEquals(PolicyDetailsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("55", policy.getStringExtra("orderid"));
        Intent reply = tap(home, 1);
        assertEquals(SubmitConsultationActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("77", reply.getStringExtra("id"));
        assertTrue(reply.getBooleanExtra("isReply", false));
        assertEquals(null, tap(home, 2));

        // opened, so read: the next visit shows no new ones
        home.findViewById(R.id.ll_message).performClick();
        settle();
        // Once no message is unread, the badge is hidden (GONE) rather than showing an empty
        // count.
        assertEquals(View.GONE, home.findViewById(R.id.tv_msg_num).getVisibility());
    }

    /**
     * The page first loads the one message of the first account. A sign-in through LoginActivity
     * as a second account must then replace the list. That account has nine messages: the page
     * loads eight, and a scroll to the end fetches the ninth.
     */
    @Test
    public void loggingInAsAnotherUserReloadsThePageWhichPagesByEight() {
        String first = Host.signIn("13800007002", "123456");
        Messages.add(Host.SERVER, first, "2", fields("preganetname", "李娜", "preweek", "20", "monitortime", "2026-12-16"));
        Activity home = openMessages();
        assertEquals(1, list(home).getAdapter().getItemCount());

        String second = Host.signIn("13800007003", "123456");
        for (int i = 0; i < 9; i++) {
            Messages.add(Host.SERVER, second, "1", fields("content", "通知" + i));
        }
        // The login screen opens over home, so home's page must refresh itself when that sign-in
        // succeeds.
        LoginActivity login = (LoginActivity) Host.launch(new Intent(home, LoginActivity.class).putExtra("nextActivity", 11));
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800007003");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.iv_login).performClick();
        settle();
        assertEquals(8, list(home).getAdapter().getItemCount());
        // Row 0 holds the last notice added (i = 8), so the page lists newest first.
        assertEquals("通知8", row(home, 0));

        // A scroll far beyond the content reaches the end of the list and must request the next
        // page, giving 8 + 1 = 9 items.
        list(home).scrollBy(0, 100000);
        settle();
        assertEquals(9, list(home).getAdapter().getItemCount());
    }

    /**
     * A push that arrives while home is in front must move the pager from page 0 to page 1, and
     * one that arrives after home is paused must leave it on page 0. Opening the notification
     * starts HealthTestActivity while no pregnant person is stored, and starts MainActivity,
     * carrying the message body, once one is.
     */
    @Test
    public void pushSwitchesHomeToTheMessagePageAndAnOpenedReplyOpensTheMonitor() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // setup has already run the lifecycle; Host.settle lets the start-up requests finish
        // before the pager is read.
        Host.settle();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "新消息", "医生已回复", "{\"status\":\"3\"}");
        settle();
        assertEquals(1, pager.getCurrentItem());

        // not in front: the page stays
        controller.get().findViewById(R.id.ll_main).performClick();
        // Clicking ll_main returns the pager to page 0, and pause takes home out of the front, so
        // the next push must leave the pager there.
        controller.pause();
        JPushInterface.deliverMessage(RuntimeEnvironment.getApplication(), "新消息", "医生已回复", "{\"status\":\"3\"}");
        settle();
        assertEquals(0, pager.getCurrentItem());

        // no person stored (as after logout): the status screen, not the monitor
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "医生已回复", "{\"status\":\"3\"}");
        Host.settle();
        assertEquals(HealthTestActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Storing an empty PerInfoEntity is enough to change where the notification leads.
        ShareManager.setPregnant(RuntimeEnvironment.getApplication(), new PerInfoEntity());
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "医生已回复", "{\"status\":\"3\"}");
        Host.settle();
        Intent monitor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), monitor.getComponent().getClassName());
        assertEquals("医生已回复", monitor.getBundleExtra("luckbaby_info").getString("messageBody"));
        // a running monitor takes the push in onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(monitor.getComponent(), 0).launchMode);
    }
}
