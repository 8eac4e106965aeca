/*
 * Robolectric tests of the center tab and the screens reached from it, run against the policies
 * and persons tables in Host.SERVER. Each test resets the server and signs in one account, keeping
 * its id for rows written straight into the tables. Policies are created with InsureTest.buy, and
 * the click, type and text helpers come from the same class. Lists are read from the RecyclerView
 * recyclerview_insurance, whose adapter count shows how many rows have loaded, such as eight
 * before scrolling and nine after. Screen changes are checked either through the next started
 * intent or by opening the new screen as a real activity with Host.startNext.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solvelia.taifu.yunyibao.ui.center.activity.AddInsuredActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.GuardDetailActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.InsuredActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyUnpayActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.PersonalCenterActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.PolicyDetailsActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.RelevantInforActivity;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.AccountActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.SetActivity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Host;

import static cn.solvelia.taifu.yunyibao.InsureTest.buy;
import static cn.solvelia.taifu.yunyibao.InsureTest.click;
import static cn.solvelia.taifu.yunyibao.InsureTest.clickDialog;
import static cn.solvelia.taifu.yunyibao.InsureTest.text;
import static cn.solvelia.taifu.yunyibao.InsureTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the center tab, the policy lists and details, the insured persons and the information pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

    /**
     * Rows added straight to the persons table need this id as their accountid so that the app
     * lists them.
     */
    private String accountId;

    @Before
    public void signIn() {
        Host.SERVER.reset();
        accountId = Host.signIn("13700000002", "123456");
    }

    private static Activity launch(Class<?> screen) {
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview_insurance);
    }

    private static View row(Activity activity, int position) {
        // findViewByPosition returns null for rows that are not laid out, so only visible
        // positions such as 0 are used.
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    private static int rows(Activity activity) {
        // The adapter count includes every loaded row, not only the visible ones.
        return list(activity).getAdapter().getItemCount();
    }

    /** The class name of the screen the app asked for last. */
    private static String next() {
        // Consumes the intent, and throws if nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Edits the server row in place, so the next request sees the policy as paid with policy
     * number PL plus its id; for example, id 7 gives PL7.
     */
    private static JSONObject markPaid(JSONObject policy) {
        policy.put("ispay", "1");
        policy.put("status", 2);
        policy.put("policyno", "PL" + policy.getString("id"));
        return policy;
    }

    private static void pullToRefresh(View layout) {
        // A down at y 10, a move to y 300 and an up, all with one timestamp, form the downward
        // drag the refresh layout takes as a pull. Host.settle lets the reload finish.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
        Host.settle();
    }

    @Test
    public void centerTabShowsTheUserAndAnUnpaidBadgeThatFollowsTheLists() {
        // Two unpaid policies make the badge read 2.
        buy("张丽");
        buy("张丽");
        Activity home = launch(HomeActivity.class);
        click(home, R.id.ll_center);
        assertEquals("用户0002  13700000002", text(home, R.id.mine_name));
        assertEquals("2", text(home, R.id.tv_unpaied_num));

        click(home, R.id.rl_unpaid_policy);
        Activity unpaid = Host.startNext();
        // Deleting from the unpaid list must update the badge on the home screen that is still
        // open behind it.
        row(unpaid, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        assertEquals("1", text(home, R.id.tv_unpaied_num));
        // Once the remaining policy is paid on the server, the refreshCenterFragment broadcast
        // makes the badge INVISIBLE rather than GONE.
        markPaid(Host.SERVER.table("policies").get(0));
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("refreshCenterFragment"));
        Host.settle();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_unpaied_num).getVisibility());

        // A login broadcast carrying a LoginEntity under the center extra replaces the shown name.
        LoginEntity login = new LoginEntity();
        login.id = accountId;
        login.username = "张丽";
        login.mobile = "13700000002";
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("fromLoginRefreshCenter").putExtra("center", login));
        Host.settle();
        assertEquals("张丽  13700000002", text(home, R.id.mine_name));

        // taps[i] must open screens[i]; the two arrays are read in step.
        int[] taps = {R.id.circle_image, R.id.rl_insurance, R.id.rl_insured, R.id.rl_set, R.id.tv_verification};
        Class<?>[] screens = {AccountActivity.class, MyPolicyActivity.class, InsuredActivity.class, SetActivity.class, RelevantInforActivity.class};
        for (int i = 0; i < taps.length; i++) {
            click(home, taps[i]);
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void unpaidListPagesRefreshesAndShowsItsEmptyView() {
        Activity empty = launch(MyPolicyUnpayActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.polisy_null).getVisibility());
        // With nine unpaid policies the list first shows eight rows, and scrolling to the end
        // loads the ninth.
        for (int i = 0; i < 9; i++) {
            buy("张丽");
        }
        Activity unpaid = launch(MyPolicyUnpayActivity.class);
        assertEquals(8, rows(unpaid));
        list(unpaid).scrollBy(0, 10000);
        Host.settle();
        assertEquals(9, rows(unpaid));

        // A tenth policy is added on the server. Pulling to refresh reloads from the start, so the
        // count drops back to eight with the newest policy first.
        buy("王芳");
        list(unpaid).scrollToPosition(0);
        Host.settle();
        pullToRefresh(unpaid.findViewById(R.id.refreshlayout));
        assertEquals(8, rows(unpaid));
        assertEquals("王芳", ((TextView) row(unpaid, 0).findViewById(R.id.tv_insured_name)).getText().toString());

        // a row deleted from the full first page: the later rows still come
        row(unpaid, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        // Ten policies minus the one deleted leaves nine, and all nine must load once scrolled.
        list(unpaid).scrollBy(0, 10000);
        Host.settle();
        assertEquals(9, rows(unpaid));
    }

    @Test
    public void unpaidRowIsRepaidOrDeletedAfterConfirming() {
        buy("张丽");
        Activity web = buy("王芳");
        // The pay URL loaded by the buy flow is kept to compare with the URL that repaying opens.
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        Activity unpaid = launch(MyPolicyUnpayActivity.class);
        // Row 0 is the newer policy, so repaying it must load the same URL.
        row(unpaid, 0).findViewById(R.id.tv_topay).performClick();
        Host.settle();
        assertEquals(url, shadowOf((WebView) Host.startNext().findViewById(R.id.webView)).getLastLoadedUrl());

        unpaid = launch(MyPolicyUnpayActivity.class);
        row(unpaid, 0).findViewById(R.id.iv_del).performClick();
        // dialog_miss cancels the delete, so the count stays at 2.
        clickDialog(R.id.dialog_miss);
        assertEquals(2, rows(unpaid));
        row(unpaid, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        assertEquals(1, rows(unpaid));
        // After row 0 is deleted, the older policy is the one left on the server.
        assertEquals("张丽", Host.SERVER.table("policies").get(0).getString("personnelname"));
        row(unpaid, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.polisy_null).getVisibility());
    }

    @Test
    public void policyDetailsOpenForUnpaidAndPaidPolicies() {
        String url = shadowOf((WebView) buy("张丽").findViewById(R.id.webView)).getLastLoadedUrl();
        Activity unpaid = launch(MyPolicyUnpayActivity.class);
        // An unpaid policy's details show no policy number and hide the claim button.
        row(unpaid, 0).performClick();
        Activity details = Host.startNext();
        assertEquals("安心孕妈A款", text(details, R.id.policy_name));
        assertEquals("无", text(details, R.id.tv_policy_num));
        assertEquals("张丽", text(details, R.id.insured_name));
        assertEquals("身份证", text(details, R.id.insured_card_type));
        assertEquals(View.GONE, details.findViewById(R.id.tv_to_claim).getVisibility());
        click(details, R.id.tv_check);
        Activity guard = Host.startNext();
        // tv_check opens the cover details page, which is filled from HTML data.
        assertTrue(shadowOf((WebView) guard.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("保障详情"));
        click(details, R.id.tv_send);
        assertEquals(url, shadowOf((WebView) Host.startNext().findViewById(R.id.webView)).getLastLoadedUrl());
        // paid on the pay page; when it closes the unpaid list comes back to the front, not stale
        JSONObject policy = markPaid(Host.SERVER.table("policies").get(0));
        // The restart must reload the list; with its only policy now paid, the list shows the
        // empty view.
        new Instrumentation().callActivityOnRestart(unpaid);
        Host.settle();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.polisy_null).getVisibility());

        Activity paid = launch(MyPolicyActivity.class);
        // A paid policy shows its policy number, and tv_send opens the policy service page instead
        // of payment.
        row(paid, 0).performClick();
        details = Host.startNext();
        assertEquals(policy.getString("policyno"), text(details, R.id.tv_policy_num));
        click(details, R.id.tv_send);
        Activity service = Host.startNext();
        assertEquals("保单服务", text(service, R.id.tv_text));
        click(service, R.id.tv_need_do);
        // tv_need_do starts an ACTION_VIEW intent, which is checked on the service activity's own
        // shadow.
        assertEquals(Intent.ACTION_VIEW, shadowOf(service).getNextStartedActivity().getAction());
        click(details, R.id.tv_to_claim);
        Activity claims = Host.startNext();
        // On the claims page, tv_claim is visible and tv_need_do is disabled.
        assertEquals(View.VISIBLE, claims.findViewById(R.id.tv_claim).getVisibility());
        assertFalse(claims.findViewById(R.id.tv_need_do).isEnabled());
    }

    @Test
    public void policyDetailsThatDidNotLoadIgnoreCheckAndPay() {
        // Policy id 999 has no server row, so the details never load and neither check nor send
        // may start anything.
        Activity details = Host.launch(new Intent(RuntimeEnvironment.getApplication(), PolicyDetailsActivity.class)
                .putExtra("isUnPay", true).putExtra("policyId", "999").putExtra("totalpremium", "168"));
        click(details, R.id.tv_check);
        click(details, R.id.tv_send);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void insuredPersonsAreAddedEditedAndDeleted() {
        // Later checks read this same list without fetching the table again, and still see the
        // server's writes.
        List<JSONObject> persons = Host.SERVER.table("persons");
        Activity insured = launch(InsuredActivity.class);
        assertEquals(View.VISIBLE, insured.findViewById(R.id.polisy_null).getVisibility());
        click(insured, R.id.iv_add);
        Activity add = Host.startNext();
        // Saving an empty form reports the missing name first.
        click(add, R.id.tv_preserved);
        assertEquals("请输入被保人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.document_name, "张丽");
        type(add, R.id.document_tel, "13812345678");
        type(add, R.id.document_numb, "110101199001011234");
        // An email without a domain is refused locally, and nothing is written to the table.
        type(add, R.id.document_email, "zhangli@");
        type(add, R.id.tv_insured_birthday, "1990-1-1");
        click(add, R.id.tv_preserved);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(persons.isEmpty());
        type(add, R.id.document_email, "zl@example.com");
        click(add, R.id.tv_preserved);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A birthday typed as 1990-1-1 is stored zero-padded with a midnight time, and the edit
        // screen shows it back as 1990-01-01.
        assertEquals("1990-01-01 00:00:00", persons.get(0).getString("birthday"));
        // The list behind the add screen now has one row.
        assertEquals(1, rows(insured));

        row(insured, 0).performClick();
        Activity edit = Host.startNext();
        assertEquals("1990-01-01", text(edit, R.id.tv_insured_birthday));
        type(edit, R.id.document_email, "zhangli@example.com");
        click(edit, R.id.tv_preserved);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Editing changes the email on the existing row rather than adding a second person.
        assertEquals(1, persons.size());
        assertEquals("zhangli@example.com", persons.get(0).getString("email"));

        row(insured, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        // After the delete is confirmed, a note dialog reports the result.
        assertEquals("删除成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)).getText().toString());
        assertTrue(persons.isEmpty());
        assertEquals(View.VISIBLE, insured.findViewById(R.id.polisy_null).getVisibility());

        // With the stored user cleared, opening the list redirects to LoginActivity.
        ShareManager.clear(RuntimeEnvironment.getApplication());
        launch(InsuredActivity.class);
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void deletingFromAFullPageKeepsTheLaterPagesReachable() {
        // Ten persons are written straight to the table with this account's id.
        for (int i = 0; i < 10; i++) {
            JSONObject person = new JSONObject();
            person.put("id", "P" + i);
            person.put("accountid", accountId);
            person.put("realname", "被保人" + i);
            person.put("cardtype", "01");
            Host.SERVER.table("persons").add(person);
        }
        Activity insured = launch(InsuredActivity.class);
        row(insured, 0).findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.go_to_cart);
        // After one is deleted, scrolling must still load the rest, nine in total.
        list(insured).scrollBy(0, 10000);
        Host.settle();
        assertEquals(9, rows(insured));
    }

    @Test
    public void pickModeReturnsANewlyAddedPerson() {
        // The from and type extras open the list as a picker, so adding a person starts the add
        // screen for a result.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), InsuredActivity.class)
                .putExtra("from", "InsureProcessSecondActivity").putExtra("type", 1);
        Activity insured = Host.launch(pick);
        click(insured, R.id.iv_add);
        Intent adding = shadowOf(insured).getNextStartedActivityForResult().intent;
        Activity add = Host.launch(adding);
        type(add, R.id.document_name, "王芳");
        type(add, R.id.document_tel, "13812345678");
        type(add, R.id.document_numb, "E12345678");
        type(add, R.id.document_email, "wf@example.com");
        type(add, R.id.tv_insured_birthday, "1992-03-04");
        click(add, R.id.tv_preserved);
        assertTrue(add.isFinishing());
        // The add screen's result is handed back by hand. The picker then finishes and returns the
        // new person as InsuredInfo under the data extra.
        shadowOf(insured).receiveResult(adding, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertTrue(insured.isFinishing());
        assertEquals("王芳", ((cn.solvelia.taifu.yunyibao.ui.center.entity.InsuredInfo) shadowOf(insured).getResultIntent().getSerializableExtra("data")).realname);
        assertEquals(1, Host.SERVER.table("persons").size());
    }

    @Test
    public void guardDetailShowsCoverOrHealthNotice() {
        // type 0 shows the product's cover details and type 1 shows the health notice; the titles
        // and HTML content differ.
        Activity cover = Host.launch(new Intent(RuntimeEnvironment.getApplication(), GuardDetailActivity.class)
                .putExtra("id", "11").putExtra("productcode", "P201").putExtra("type", 0));
        assertEquals("保障详情", text(cover, R.id.tv_text));
        assertTrue(shadowOf((WebView) cover.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("新生儿"));
        Activity notice = Host.launch(new Intent(RuntimeEnvironment.getApplication(), GuardDetailActivity.class)
                .putExtra("id", "201").putExtra("type", 1));
        assertEquals("健康告知", text(notice, R.id.tv_text));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("孕周"));
    }

    @Test
    public void relevantInformationSwitchesBetweenItsThreePages() {
        Activity info = Host.launch(new Intent(RuntimeEnvironment.getApplication(), RelevantInforActivity.class).putExtra("type", 1));
        // One WebView serves all three pages; each radio button loads different HTML into it.
        WebView web = (WebView) info.findViewById(R.id.webview);
        assertTrue(((RadioButton) info.findViewById(R.id.rb_authorize)).isChecked());
        String authorize = shadowOf(web).getLastLoadDataWithBaseURL().data;
        click(info, R.id.rb_qualifications);
        String qualification = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertFalse(((RadioButton) info.findViewById(R.id.rb_authorize)).isChecked());
        click(info, R.id.rb_verification);
        String verification = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertFalse(((RadioButton) info.findViewById(R.id.rb_qualifications)).isChecked());
        // The three pages must all differ from each other.
        assertFalse(authorize.equals(qualification) || qualification.equals(verification) || verification.equals(authorize));
        new Instrumentation().callActivityOnDestroy(info);
        // Destroying the screen must also destroy its WebView.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void olderPersonalCenterWorksWhenStarted() {
        buy("张丽");
        Activity center = launch(PersonalCenterActivity.class);
        assertEquals("个人中心", text(center, R.id.tv_text));
        // With one unpaid policy bought, this screen's badge reads 1.
        assertEquals("1", text(center, R.id.tv_unpaied_num));
        // On this screen, rl_insurance opens MyPolicyUnpayActivity.
        click(center, R.id.rl_insurance);
        Activity paid = Host.startNext();
        assertTrue(paid instanceof MyPolicyUnpayActivity);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.polisy_null).getVisibility());
        click(center, R.id.tv_qualifications);
        assertEquals(RelevantInforActivity.class.getName(), next());
    }
}
