/*
 * Robolectric tests that walk the insurance flow: product page, section tabs, sharing, the agent
 * question, and the purchase form through the pay page to the success page. Before each test,
 * signIn resets the in-process server and signs an account in. The plan helper builds the extras
 * every screen starts from. The purchase, click, clickDialog and pick helpers fill forms and tap
 * views, then settle the host so queued work has run before anything is asserted. Tests check both
 * what screens show and the rows the server stored in tables such as policies, questions and
 * messages.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solvelia.taifu.widget.dialog.widgets.WheelView;
import cn.solvelia.taifu.yunyibao.ui.center.activity.GuardDetailActivity;
import cn.solvelia.taifu.yunyibao.ui.center.activity.MyPolicyUnpayActivity;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlaninfoversionEx;
import cn.solvelia.taifu.yunyibao.ui.home.entity.FinanceInsurePlanlistinfo;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessFirstActivity;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessSecondActivity;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureProcessThirdActivity;
import cn.solvelia.taifu.yunyibao.ui.insure.InsureWebActivity;
import cn.solvelia.taifu.yunyibao.ui.product.activity.AgentActivity;
import cn.solvelia.taifu.yunyibao.ui.product.activity.InsuranceActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.regex.Pattern;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the product page, the agent question, sharing, and the purchase up to the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class InsureTest {

    /**
     * Runs before each test. The reset comes before sign-in, so the signed-in account is the row
     * later tests read at index 0 of the accounts table.
     */
    @Before
    public void signIn() {
        Host.SERVER.reset();
        Host.signIn("13700000001", "123456");
    }

    /** The extras a home row passes: a product line and its version 201, which the insure section knows. */
    static Intent plan(Class<?> screen) {
        // Both objects travel as serializable extras; the product line gives the title and the
        // proId, and the version gives everything the screens show about the plan.
        FinanceInsurePlanlistinfo line = new FinanceInsurePlanlistinfo();
        line.id = "11";
        line.title = "孕妇险";
        line.note = "孕期保障";
        FinanceInsurePlaninfoversionEx version = new FinanceInsurePlaninfoversionEx();
        version.id = "201";
        version.plancode = "P201";
        version.type = "安心孕妈A款";
        // The markup in content is expected to disappear on screen: the product page test reads
        // this as one line with no tag.
        version.content = "孕期并发症<br/>最高2万元";
        version.totalguaranteecost = "168";
        // A validity period of 1 drives both the one-year period label and an end date one year
        // after the start, less a day.
        version.validityperiod = 1;
        version.imgurl = "/upload/plan/201.jpg";
        version.insurancetype = "01";
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("details", line).putExtra("itemdetails", version);
    }

    /**
     * Sets text without settling; listeners on the field still fire at once, which is why the
     * agent screen's counter can be read straight after.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Throws if the id is missing or the view is not a TextView, so a layout change fails loudly.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Settling after the tap lets requests, dialogs and started activities finish before the
     * caller asserts on them.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.settle();
    }

    /** Taps the latest dialog's view, as the user taps a dialog's button. */
    static void clickDialog(int id) {
        // Must run after the tap that shows the dialog, since only the most recently shown one is
        // searched.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.settle();
    }

    /** Picks item index of the ChooseDialog the last tap opened. */
    static void pick(int index) {
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.fat1)).setCurrentItem(index);
        // The index is zero-based over the wheel's items: pick(1) on the document-type chooser
        // selects its second entry.
        clickDialog(R.id.btn_confirm);
    }

    /** The purchase screen as the home row's buy button opens it, with the holder's form filled. */
    static Activity purchase(String name, String idNumber, String birthday) {
        // Starts at the second step directly from the plan's extras, skipping the product page and
        // the first step.
        Activity second = Host.launch(plan(InsureProcessSecondActivity.class));
        type(second, R.id.insurance_name, name);
        type(second, R.id.insurance_tel, "13812345678");
        type(second, R.id.insurance_numb, idNumber);
        type(second, R.id.insurance_email, "holder@example.com");
        // The birthday is typed rather than picked, so passing an empty string leaves it blank for
        // the required-field check.
        type(second, R.id.tv_birthday, birthday);
        return second;
    }

    /** Buys version 201 for the holder herself; answers the pay page it opens. */
    static Activity buy(String name) {
        // The ID number and the birthday agree, and with the relationship toggle left alone the
        // holder is also the insured.
        Activity second = purchase(name, "110101199001011234", "1990-01-01");
        click(second, R.id.tv_need_pay);
        // The pay tap only requests the web page; startNext launches that requested activity and
        // returns it.
        return Host.startNext();
    }

    /**
     * Index 0 is read as the newest policy: the relationship test makes two purchases and expects
     * the second one's data here.
     */
    static JSONObject lastPolicy() {
        return Host.SERVER.table("policies").get(0);
    }

    @Test
    public void productPageShowsPlanAndAgentAndLeadsOn() {
        // Uses version 201, whose server data has two sections and three pictures.
        Activity page = Host.launch(plan(InsuranceActivity.class));
        // Derived from validityperiod 1.
        assertEquals("1年", text(page, R.id.tv_guarantee_period));
        assertEquals("孕期并发症最高2万元", text(page, R.id.tv_guarantee_limit));
        assertEquals("安心孕妈A款", text(page, R.id.tv_insurance_name));
        assertEquals("168", text(page, R.id.tv_insurance_premium));
        // The agent's name comes from the server, not from the intent extras.
        assertEquals("陈立新", text(page, R.id.tv_name));
        assertEquals(2, ((RadioGroup) page.findViewById(R.id.radio_group)).getChildCount());
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.scrollViewLine)).getChildCount());

        // The agent screen gets the product line's id, not the version's.
        click(page, R.id.rl_broker);
        Intent agent = shadowOf(page).getNextStartedActivity();
        assertEquals(AgentActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals("11", agent.getStringExtra("proId"));
        // The phone tap starts a dial intent whose tel: URI carries the agent's number.
        click(page, R.id.tv_phone);
        assertEquals("tel:13922223333", shadowOf(page).getNextStartedActivity().getDataString());
        // The safeguard details screen is keyed by the plan code.
        click(page, R.id.tv_safeguard_details);
        Intent guard = shadowOf(page).getNextStartedActivity();
        assertEquals(GuardDetailActivity.class.getName(), guard.getComponent().getClassName());
        assertEquals("P201", guard.getStringExtra("productcode"));
        // The protocol tap also opens a screen, but keyed by type 1 and the version id instead of
        // the plan code.
        click(page, R.id.tv_protocol);
        guard = shadowOf(page).getNextStartedActivity();
        assertEquals(1, guard.getIntExtra("type", 0));
        assertEquals("201", guard.getStringExtra("id"));
    }

    /** Asserts that the picture starts just under the floating tab row, to the few pixels of the page's own measure. */
    private static void startsUnderTheRow(View row, View picture) {
        // Window coordinates put both views on one axis even though the row floats outside the
        // scroll content; the 10-pixel tolerance covers rounding. For example, a row at y 50 and
        // 48 high expects the picture at 98, plus or minus 10.
        int[] rowAt = new int[2];
        int[] pictureAt = new int[2];
        row.getLocationInWindow(rowAt);
        picture.getLocationInWindow(pictureAt);
        assertEquals(rowAt[1] + row.getHeight(), pictureAt[1], 10);
    }

    @Test
    public void productPagesLoadTheirPicturesAndEachSectionTabScrollsToItsSection() {
        // version 201's sections start at pictures 0 and 1; any other version has default's three, at 0, 2 and 3
        String[] versions = {"201", "301"};
        // Each row lists, for the version at the same index, the picture index where each section
        // starts.
        int[][] sectionStarts = {{0, 1}, {0, 2, 3}};
        for (int p = 0; p < versions.length; p++) {
            // A fresh intent per pass; only the version id changes, so 301 gets the default
            // sections.
            Intent intent = plan(InsuranceActivity.class);
            ((FinanceInsurePlaninfoversionEx) intent.getSerializableExtra("itemdetails")).id = versions[p];
            InsuranceActivity page = (InsuranceActivity) Host.launch(intent);
            // the spinner closes once every section picture has loaded and given its height
            Host.until(() -> page.mLoadingDlg == null);
            ViewGroup pictures = (ViewGroup) page.findViewById(R.id.scrollViewLine);
            for (int i = 0; i < pictures.getChildCount(); i++) {
                Host.untilLoaded(pictures.getChildAt(i));
            }
            // The banner's first image sits two levels down, inside its pager.
            Host.untilLoaded(((ViewGroup) ((ViewGroup) page.findViewById(R.id.iv_banner)).getChildAt(0)).getChildAt(0));

            ScrollView scroll = (ScrollView) page.findViewById(R.id.scrollView);
            RadioGroup head = (RadioGroup) page.findViewById(R.id.radio_group_head);
            int[] starts = sectionStarts[p];
            ((RadioGroup) page.findViewById(R.id.radio_group)).getChildAt(1).performClick();
            Host.settle();
            assertEquals(View.VISIBLE, head.getVisibility());
            startsUnderTheRow(head, pictures.getChildAt(starts[1]));
            // Tabs are visited from last to first, so every tap moves the scroll position and the
            // picture check cannot pass by standing still.
            for (int tab = starts.length - 1; tab >= 0; tab--) {
                head.getChildAt(tab).performClick();
                assertEquals(head.getChildAt(tab).getId(), head.getCheckedRadioButtonId());
                startsUnderTheRow(head, pictures.getChildAt(starts[tab]));
            }

            // The largest scroll offset: content height minus viewport height.
            int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
            // Steps of 40 pixels let the scroll listener see the positions in between, as a drag
            // would. The final scrollTo reaches the exact end when the steps skip it; for example,
            // with an end of 1010 the loop stops at 1000.
            for (int y = 0; y <= end; y += 40) {
                scroll.scrollTo(0, y);
            }
            scroll.scrollTo(0, end);
            // At the bottom, the last section's tab is the checked one.
            assertEquals(head.getChildAt(starts.length - 1).getId(), head.getCheckedRadioButtonId());
            for (int y = end; y >= 0; y -= 40) {
                scroll.scrollTo(0, y);
            }
            scroll.scrollTo(0, 0);
            // Back at the top, the floating row hides again.
            assertEquals(View.GONE, head.getVisibility());
        }
    }

    @Test
    public void shareShowsQrOfTheVersionAndSharesItsLink() {
        // A one-slot array because the lambda cannot assign a local variable.
        Activity[] launched = new Activity[1];
        // Records the requests made while the product page launches, so the share-link call can be
        // checked.
        String log = HomeTest.requests(() -> launched[0] = Host.launch(plan(InsuranceActivity.class)));
        // the share link is asked for in the name of the signed-in account
        String account = Host.SERVER.table("accounts").get(0).getString("id");
        // [^}]* keeps the match inside the one JSON object that follows the doctorshare name.
        assertTrue(log, Pattern.compile("doctorshare \\{[^}]*\"accountId\":\"" + account + "\"").matcher(log).find());
        Activity page = launched[0];
        click(page, R.id.tv_share);
        View overlay = page.findViewById(R.id.include_share);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Back first closes the share overlay instead of finishing the screen.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(page.isFinishing());

        // The top-right icon opens the share dialog; the friend option sends a chooser intent.
        click(page, R.id.img_right);
        clickDialog(R.id.tv_share_friend);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link is the one doctorshare made for version 201, the version's id and not its name.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/share-201.html"));
        // The subject joins the line's title and the version's type with a hyphen.
        assertEquals("孕妇险-安心孕妈A款", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void screensUsedBeforeTheirDataArrivesDoNothing() {
        // This thread holds the server's monitor for the whole block, and the screens are built
        // with setup, which does not settle the way Host.launch does.
        synchronized (Host.SERVER) {
            // the server answers nothing yet: no clauses, agent, sections or share link
            Activity second = Robolectric.buildActivity(InsureProcessSecondActivity.class, plan(InsureProcessSecondActivity.class)).setup().get();
            second.findViewById(R.id.tv_protocol).performClick();
            // No clause web view appears before the clauses arrive.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.webview));
            Activity page = Robolectric.buildActivity(InsuranceActivity.class, plan(InsuranceActivity.class)).setup().get();
            ScrollView scroll = (ScrollView) page.findViewById(R.id.scrollView);
            scroll.scrollTo(0, 100);
            // Scrolling still works with no sections, and no tab row forces the position
            // elsewhere.
            assertEquals(100, scroll.getScrollY());
            page.findViewById(R.id.tv_share).performClick();
            assertEquals(View.GONE, page.findViewById(R.id.include_share).getVisibility());
            page.findViewById(R.id.img_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend).performClick();
            // Sharing with no link yet starts nothing.
            assertNull(shadowOf(page).getNextStartedActivity());
        }
        // After the lock is released, settling lets the held-back answers arrive while the test is
        // still running.
        Host.settle();
    }

    /**
     * Has no assertions: it passes if tapping a tab while the pictures have no heights throws
     * nothing.
     */
    @Test
    public void sectionTabWorksBeforeThePicturesGiveTheirHeights() {
        InsuranceActivity page;
        // Only creation is held back; the answers come after the block ends.
        synchronized (Host.SERVER) {
            page = (InsuranceActivity) Robolectric.buildActivity(InsuranceActivity.class, plan(InsuranceActivity.class)).setup().get();
        }
        RadioGroup tabs = (RadioGroup) page.findViewById(R.id.radio_group);
        // the sections arrive; their pictures are still on their way, with no heights yet
        Host.until(() -> tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        Host.settle();
    }

    @Test
    public void agentQuestionIsCheckedThenKeptAndTheScreenCloses() {
        Activity page = Host.launch(plan(InsuranceActivity.class));
        click(page, R.id.rl_broker);
        Activity agent = Host.startNext();
        // The agent screen shows its label with the agent's name from the server.
        assertEquals("您的专属保险经纪人：陈立新", text(agent, R.id.tv_broker));
        Host.untilLoaded(agent.findViewById(R.id.circle_image));
        // With every field empty, the name check fires first.
        click(agent, R.id.tv_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(agent, R.id.et_contacts_name, "张丽");
        type(agent, R.id.et_contacts_phone, "13812345678");
        type(agent, R.id.et_contacts_note, "孕几周可以投保");
        // Counts the note's 7 characters against the 200 maximum.
        assertEquals("7/200", text(agent, R.id.tv_note_numb));
        click(agent, R.id.tv_submit);
        // 7 characters is below the 10-character minimum, so the note is rejected and no question
        // is stored.
        assertEquals("提交问题，限10-200字", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.SERVER.table("questions").isEmpty());

        // A note of more than 10 characters passes.
        type(agent, R.id.et_contacts_note, "请问孕28周以后还可以投保吗？");
        click(agent, R.id.tv_submit);
        JSONObject question = Host.SERVER.table("questions").get(0);
        // The question carries the agent's id, the product line's id and the version's type.
        assertEquals("302", question.getString("agentId"));
        assertEquals("11", question.getString("proId"));
        assertEquals("安心孕妈A款", question.getString("type"));
        // The confirmation dialog's button closes the agent screen.
        clickDialog(R.id.go_to_cart);
        assertTrue(agent.isFinishing());
    }

    @Test
    public void pickersAndAgreementWork() {
        // A blank birthday, so the picker's result is the only source of the date.
        Activity second = purchase("张丽", "110101199001011234", "");
        // No saved persons: the holder's form shows and the choosers don't.
        assertEquals(View.VISIBLE, second.findViewById(R.id.include_insurance).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_change_insurance).getVisibility());
        click(second, R.id.rl_insurance_type);
        pick(1);
        assertEquals("护照", text(second, R.id.insurance_type));
        click(second, R.id.rl_insurance_sex);
        pick(0);
        assertEquals("男", text(second, R.id.insurance_sex));
        click(second, R.id.rl_birthday);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(1991, 4, 6);
        clickDialog(R.id.btn_confirm);
        assertEquals("1991-05-06", text(second, R.id.tv_birthday));
        click(second, R.id.rl_start_date);
        DatePicker start = (DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker);
        // Reads the picker's starting date and moves it 3 days ahead, converting the month to
        // one-based for LocalDate and back for the picker.
        LocalDate day = LocalDate.of(start.getYear(), start.getMonth() + 1, start.getDayOfMonth()).plusDays(3);
        start.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        clickDialog(R.id.btn_confirm);
        // The end date follows validityperiod: one year, to the day before.
        assertEquals(day.toString(), text(second, R.id.tv_date_start));
        // The end date is kept in the start field's tag: a start on the 4th of a month ends on the
        // 3rd of the same month a year later.
        assertEquals(day.plusYears(1).minusDays(1).toString(), second.findViewById(R.id.tv_date_start).getTag());

        click(second, R.id.tv_protocol);
        Dialog protocol = ShadowDialog.getLatestDialog();
        // The clause dialog loads its HTML into a web view; its service button swaps in the
        // service agreement.
        assertTrue(shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("保险条款"));
        protocol.findViewById(R.id.rb_service).performClick();
        assertTrue(shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("服务协议"));
        clickDialog(R.id.tv_close);

        click(second, R.id.iv_choose);
        // The agreement box starts ticked. The first tap clears it and disables paying; the second
        // tap ticks it again.
        assertFalse(second.findViewById(R.id.tv_need_pay).isEnabled());
        click(second, R.id.iv_choose);
        assertTrue(second.findViewById(R.id.tv_need_pay).isEnabled());
    }

    @Test
    public void harmlessMistakesAreShownAndNothingIsSent() {
        // Checks run in order: name first, then ID number, then birthday.
        Activity second = purchase("", "110101199001011234", "1990-01-01");
        click(second, R.id.tv_need_pay);
        assertEquals("请输入投保人姓名", ShadowToast.getTextOfLatestToast());
        type(second, R.id.insurance_name, "张丽");
        // 14 digits is too short for an ID number.
        type(second, R.id.insurance_numb, "11010119900101");
        click(second, R.id.tv_need_pay);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(second, R.id.insurance_numb, "110101199001011234");
        type(second, R.id.tv_birthday, "");
        click(second, R.id.tv_need_pay);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        // A rejected form leaves the pay button usable and stores no policy.
        assertTrue(second.findViewById(R.id.tv_need_pay).isEnabled());
        assertTrue(Host.SERVER.table("policies").isEmpty());
    }

    @Test
    public void buyingForHerselfMakesAnUnpaidPolicyAndOpensItsPayPage() {
        Activity web = buy("张丽");
        JSONObject policy = lastPolicy();
        assertEquals("张丽", policy.getString("personnelname"));
        assertEquals("201", policy.getString("versionid"));
        assertEquals("0", policy.getString("ispay"));
        // Coverage runs from midnight of the start day to the last second of the end day.
        assertTrue(policy.getString("begintime").endsWith(" 00:00:00") && policy.getString("endtime").endsWith(" 23:59:59"));
        assertEquals(policy.getString("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // A message with status 4 is stored against the same order as the policy.
        JSONObject message = Host.SERVER.table("messages").get(0);
        assertEquals("4", message.getString("status"));
        assertEquals(policy.getString("orderid"), message.getString("orderid"));
        // The pay page can't take money: leaving it leaves the policy unpaid.
        web.finish();
        Host.settle();
        assertEquals("0", lastPolicy().getString("ispay"));
    }

    @Test
    public void holderVersusInsuredFollowsTheRelationship() {
        Activity second = purchase("张丽", "110101199001011234", "1990-01-01");
        // The toggle shows the insured's form, and a relationship is then required.
        click(second, R.id.togglebutton);
        assertEquals(View.VISIBLE, second.findViewById(R.id.include_insured).getVisibility());
        click(second, R.id.tv_need_pay);
        assertEquals("请选择与被保人的关系", ShadowToast.getTextOfLatestToast());
        // 本人 makes the holder the insured: the empty insured form isn't checked.
        click(second, R.id.rl_relationship);
        // The first relationship makes the holder the insured: relationship code 1, and the blank
        // insured form is not checked.
        pick(0);
        click(second, R.id.tv_need_pay);
        assertEquals("张丽", lastPolicy().getString("personnelname"));
        assertEquals("1", lastPolicy().getString("relationshiopwirhinsured"));

        // A new screen for the second purchase; the first policy stays in the table.
        second = purchase("张丽", "110101199001011234", "1990-01-01");
        click(second, R.id.togglebutton);
        click(second, R.id.rl_relationship);
        // The second relationship (code 2) requires the insured's own details.
        pick(1);
        assertEquals("配偶", text(second, R.id.tv_relationship));
        click(second, R.id.tv_need_pay);
        assertEquals("请输入被保人姓名", ShadowToast.getTextOfLatestToast());
        type(second, R.id.document_name, "李强");
        type(second, R.id.document_tel, "13912345678");
        type(second, R.id.document_numb, "11010119880202123X");
        type(second, R.id.document_email, "lq@example.com");
        type(second, R.id.tv_insured_birthday, "1988-02-02");
        click(second, R.id.tv_need_pay);
        // The insured's name goes to personnelname and the holder's to realname.
        assertEquals("李强", lastPolicy().getString("personnelname"));
        assertEquals("张丽", lastPolicy().getString("realname"));
        assertEquals("2", lastPolicy().getString("relationshiopwirhinsured"));
        assertEquals(2, Host.SERVER.table("policies").size());
    }

    /** Picks row of the chooser that tap opened on second, and hands it back as Android would. */
    private static void choose(Activity second, int tap, int row) {
        // The tap starts the person chooser for a result.
        click(second, tap);
        Intent chooser = shadowOf(second).getNextStartedActivityForResult().intent;
        // The requested chooser is launched as a real activity so its list can be tapped.
        Activity insured = Host.launch(chooser);
        ((RecyclerView) insured.findViewById(R.id.recyclerview_insurance)).getChildAt(row).performClick();
        // Delivers the chooser's result intent to the purchase screen, as its onActivityResult
        // would receive it.
        shadowOf(second).receiveResult(chooser, Activity.RESULT_OK, shadowOf(insured).getResultIntent());
    }

    @Test
    public void savedPersonsArePickedAsHolderAndInsured() {
        String account = Host.SERVER.table("accounts").get(0).getString("id");
        for (String name : new String[]{"张丽", "李强"}) {
            // Both names are 2 characters long, so each card id is 17 digits plus the digit 2,
            // giving 18 characters.
            Host.SERVER.table("persons").add(JSONObject.parseObject("{\"id\":\"" + Host.SERVER.nextId() + "\",\"accountid\":\"" + account
                    + "\",\"realname\":\"" + name + "\",\"cardid\":\"11010119900101123" + name.length() + "\",\"cardtype\":\"01\",\"sexcode\":\"F\","
                    + "\"mobile\":\"13812345678\",\"email\":\"p@example.com\",\"birthday\":\"1990-01-01 00:00:00\"}"));
        }
        Activity second = Host.launch(plan(InsureProcessSecondActivity.class));
        // With saved persons present, the holder form starts hidden until one is chosen.
        assertEquals(View.GONE, second.findViewById(R.id.include_insurance).getVisibility());
        choose(second, R.id.iv_change_insurance, 0);
        assertEquals("张丽", text(second, R.id.insurance_name));
        // The time part of the saved birthday is dropped on screen.
        assertEquals("1990-01-01", text(second, R.id.tv_birthday));
        click(second, R.id.togglebutton);
        // Row 1 is the second saved person, picked as the insured.
        choose(second, R.id.iv_change_insured, 1);
        click(second, R.id.rl_relationship);
        pick(1);
        click(second, R.id.tv_need_pay);
        assertEquals("李强", lastPolicy().getString("personnelname"));
        assertEquals("张丽", lastPolicy().getString("realname"));
    }

    @Test
    public void firstStepShowsThePlanAndLeadsToTheForm() {
        Activity page = Host.launch(plan(InsuranceActivity.class));
        // The buy tap on the product page opens the first step.
        click(page, R.id.tv_toubao);
        Activity first = Host.startNext();
        assertTrue(first instanceof InsureProcessFirstActivity);
        assertEquals("投保", text(first, R.id.tv_text));
        assertEquals("孕妇险", text(first, R.id.tv_product_name));
        // The first step's next button leads to the purchase form for the same version.
        click(first, R.id.tv_next);
        Activity second = Host.startNext();
        assertEquals("安心孕妈A款", text(second, R.id.tv_warranty_name));
    }

    @Test
    public void paymentDoneOpensSuccessWhoseButtonListsPaidPolicies() {
        Activity web = buy("张丽");
        WebView view = (WebView) web.findViewById(R.id.webView);
        // The pay URL itself is not intercepted; the web view loads it.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, lastPolicy().getString("url")));
        // A test alone may pay: it marks the policy paid, and the page then reports it done.
        lastPolicy().put("ispay", "1");
        lastPolicy().put("status", 2);
        // The done URL is intercepted and opens the third step instead of loading.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, InsureWebActivity.PAY_DONE_URL));
        Activity third = Host.startNext();
        assertTrue(third instanceof InsureProcessThirdActivity);
        click(third, R.id.success_back);
        Activity list = Host.startNext();
        assertTrue(list instanceof MyPolicyUnpayActivity);
        // The list opened from the success button holds exactly the one policy.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview_insurance)).getAdapter().getItemCount());
    }
}
