/*
 * Robolectric tests of the fetal-heart monitor: the service status screen, choosing the pregnant
 * person and her due date, the monitor's tabs, the Bluetooth search, and live monitoring and
 * recording against the Monitor device. Before each test the server is reset, the device is
 * switched on and an account signs in, and mAccountId ties added policy and person rows to that
 * account. paidPolicy() and pregnant() set up the state that moves the status screen on. monitor()
 * opens a connected monitor screen, and record() moves the clock on and waits for the frames to
 * reach the record file. Finished recordings are checked by reading the .fhr and .mp3 files from
 * Utils.RecordFile directly.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.widgets.WheelView;
import cn.solvelia.taifu.yunyibao.ui.heart.HealthTestActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MainActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MenuPersonalInfoActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordTocoPromptUploadActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.SubmitConsultationActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.FhrHeader;
import cn.solvelia.taifu.yunyibao.ui.heart.bluetooth.MonitorTocoActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Set;

import standin.Host;
import standin.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fetal-heart monitor: service status, the pregnant person, the monitor's tabs, the device
 * search, and live monitoring and recording against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartTest {

    /**
     * DUE is 30 days from today. 280 days minus 30 leaves 250 days, which is 35 weeks and 5 days,
     * the week count the tests expect in the status and in record file names.
     */
    private static final LocalDate DUE = LocalDate.now().plusDays(30);
    /**
     * Holds the id returned by the sign-in, so rows added to the server belong to the signed-in
     * account.
     */
    private String mAccountId;

    @Before
    public void signIn() {
        // The reset drops rows that earlier tests added, and Monitor.on is set back to true
        // because some tests switch the device off.
        Host.SERVER.reset();
        Monitor.on = true;
        mAccountId = Host.signIn("13900000011", "123456");
    }

    @Test
    public void statusOneToastsAndStatusTwoAsksForThePerson() {
        // The controller is kept so the same activity instance can be paused and resumed once the
        // policy exists.
        ActivityController<HealthTestActivity> controller = Robolectric.buildActivity(HealthTestActivity.class).setup();
        Host.settle();
        Activity health = controller.get();
        assertEquals("未开启服务", text(health, R.id.test_status));
        health.findViewById(R.id.tv_enter).performClick();
        assertEquals("请购买相关保险服务并到医疗机构配置", ShadowToast.getTextOfLatestToast());
        // With no service, the enter button only toasts, and Host.startNext finds no activity
        // started.
        assertNull(Host.startNext());

        paidPolicy();
        // the same screen come back: the new status decides where the buttons go
        controller.pause().resume();
        Host.settle();
        assertEquals("暂未选择服务对象", text(health, R.id.test_status));
        health.findViewById(R.id.tv_record).performClick();
        Activity menu = Host.startNext();
        assertTrue(menu instanceof MenuPersonalInfoActivity);
        // The "from" extra tells the person form that it was opened from the status screen.
        assertEquals("HealthTestActivity", menu.getIntent().getStringExtra("from"));
    }

    @Test
    public void choosingThePersonSavesHerWithTheDueDateAndGivesStatusThree() throws Exception {
        paidPolicy();
        // Only the F person shows up in the wheel: index 0 is the account's woman and index 1 the
        // woman from the server's maternity data, so the M person is left out.
        for (String name : new String[]{"刘芳", "张伟"}) {
            JSONObject person = new JSONObject();
            person.put("id", Host.SERVER.nextId());
            person.put("accountid", mAccountId);
            person.put("realname", name);
            person.put("sexcode", name.equals("刘芳") ? "F" : "M");
            person.put("birthday", "1992-03-04 00:00:00");
            Host.SERVER.table("persons").add(person);
        }
        Activity menu = launch(new Intent(app(), MenuPersonalInfoActivity.class).putExtra("from", "HealthTestActivity"));

        // Saving before a due date is chosen only toasts.
        menu.findViewById(R.id.tv_preserved).performClick();
        assertEquals("请输入预产期！", ShadowToast.getTextOfLatestToast());
        // the account's women, then the data file's; choosing her twice shows her due date, not her name
        chooseWoman(menu, 1);
        assertEquals("陈静", text(menu, R.id.pregnant_name));
        chooseWoman(menu, 0);
        chooseWoman(menu, 0);
        assertEquals("刘芳", text(menu, R.id.pregnant_name));
        // After the same woman is chosen a second time, the due date field is blank, and her
        // hospital and doctor are filled in.
        assertEquals("", text(menu, R.id.tv_expected_date));
        assertEquals("市妇幼保健院", text(menu, R.id.dor_hospital));
        assertEquals("李医生", text(menu, R.id.dor_name));
        chooseWoman(menu, 1);
        // The woman from the maternity data is the one finally saved, with DUE as her due date.
        saveDueDate(menu, DUE);

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After the save, the monitor's main screen opens on page 0.
        assertEquals(0, next.getIntExtra("currentPage", -1));
        PerInfoEntity stored = ShareManager.getPregnant(app());
        assertEquals("陈静", stored.insuredName);
        assertEquals(DUE.toString(), stored.expectDate);
        // expectday is the number of days until DUE, 30.
        assertEquals("30", stored.expectday);

        Activity health = launch(new Intent(app(), HealthTestActivity.class));
        // 100 days is the remainder up to the endtime that paidPolicy() set.
        assertEquals("服务剩余100天，可咨询5次", text(health, R.id.test_status));
        assertEquals("孕35周5天", ShareManager.getPregnant(app()).preweek);
        health.findViewById(R.id.tv_record).performClick();
        // Once a person is chosen, the record button opens the main screen on page 1 instead of
        // the person form.
        assertEquals(1, shadowOf(app()).getNextStartedActivity().getIntExtra("currentPage", -1));

        // the me tab's form, filled from her (the second woman): a new due date alone saves her and keeps her records
        File record = new File(Utils.RecordFile, "35_5_1.fhr");
        record.createNewFile();
        // Opened without a "from" extra, this is the form of the me tab, and only the due date is
        // changed.
        saveDueDate(launch(new Intent(app(), MenuPersonalInfoActivity.class)), DUE.plusDays(7));
        assertEquals("陈静 " + DUE.plusDays(7), ShareManager.getPregnant(app()).insuredName + " " + ShareManager.getPregnant(app()).expectDate);
        assertTrue(record.exists());
    }

    @Test
    public void withNoWomanListedTheFormAsksForHer() {
        JSONArray maternity = Host.SERVER.data.getJSONObject("heart").getJSONArray("maternity");
        // The one listed woman is taken out and added back in finally, so the rest of the tests
        // keep her.
        Object listed = maternity.remove(0);
        try {
            Activity menu = launch(new Intent(app(), MenuPersonalInfoActivity.class));
            menu.findViewById(R.id.pregnant_name).performClick();
            // With nobody listed, the name dialog has no wheel.
            assertNull(ShadowDialog.getLatestDialog().findViewById(cn.solvelia.taifu.widget.R.id.fat1));
            saveDueDate(menu, DUE);
            assertEquals("请选择孕妇！", ShadowToast.getTextOfLatestToast());
            // The save stops at the toast and starts no screen.
            assertNull(Host.startNext());
        } finally {
            maternity.add(listed);
        }
    }

    @Test
    public void monitorTabsLeadWhereTheirNamesSay() {
        pregnant();
        // The "currentPage" extra picks the pager page that the screen opens on.
        MainActivity main = (MainActivity) launch(new Intent(app(), MainActivity.class).putExtra("currentPage", 1));
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("监测记录", text(main, R.id.tv_text));
        main.findViewById(R.id.ll_home).performClick();
        // The ll_home tab is page 2, which hides the shared title bar and shows the chosen
        // person's name.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.include_title).getVisibility());
        assertEquals("陈静", text(main, R.id.mine_note));
        main.findViewById(R.id.rl_information).performClick();
        assertTrue(Host.startNext() instanceof MenuPersonalInfoActivity);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("setToRecord"));
        // Local broadcasts are delivered through the main looper, so it is idled before the page
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.radio_btn_record).isSelected());
        main.findViewById(R.id.ll_jiance).performClick();
        assertEquals("胎心监测", text(main, R.id.tv_text));
        main.findViewById(R.id.rl_remove).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchShowsTheMonitorWhoseRowOpensTheMonitorScreen() {
        pregnant();
        Activity main = launch(new Intent(app(), MainActivity.class));
        View search = main.findViewById(R.id.connect_bluetooth_ib);
        ListView list = main.findViewById(R.id.search_list);
        // With the device off, the search runs and animates but finds nothing.
        Monitor.on = false;
        search.performClick();
        Host.until(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        assertTrue(((AnimationDrawable) search.getBackground()).isRunning());
        // Idling 12 seconds of looper time lets the search time out and show the no-device dialog,
        // which is then confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Dialog none = ShadowDialog.getLatestDialog();
        assertEquals("未搜索到设备，请确认监护仪已开机", text(none.findViewById(R.id.choice_dlg_content_tv)));
        none.findViewById(R.id.choice_dlg_posi_btn).performClick();

        Monitor.on = true;
        search.performClick();
        // With the device on, a second search lists exactly one row, the device's name.
        Host.until(() -> list.getCount() == 1);
        assertEquals(Monitor.NAME, list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MonitorTocoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Monitor.ADDRESS, ((BluetoothDevice) next.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)).getAddress());
        // Tapping the row opens the monitor screen with the device as a parcelable extra and keeps
        // the device's name in MyApplication.
        assertEquals(Monitor.NAME, MyApplication.mBluetoothDeviceName);
    }

    @Test
    public void recordingOverTwoMinutesOpensTheUploadScreenWithItsFiles() throws Exception {
        ActivityController<MonitorTocoActivity> controller = monitor();
        MonitorTocoActivity monitor = controller.get();
        int rate = Integer.parseInt(text(monitor, R.id.fl_heart_rate_tv));
        // The heart rate the device sends falls between 110 and 160.
        assertTrue(rate >= 110 && rate <= 160);
        assertEquals(R.drawable.battery4, shadowOf(((android.widget.ImageView) monitor.findViewById(R.id.fl_battery)).getDrawable()).getCreatedFromResId());
        monitor.findViewById(R.id.fl_beat_ib).performClick();
        // The beat button refuses to count before recording starts.
        assertEquals("请先开始记录", ShadowToast.getTextOfLatestToast());

        monitor.findViewById(R.id.fl_contorl_btn).performClick();
        assertEquals("停止记录", text(monitor, R.id.fl_contorl_btn));
        monitor.findViewById(R.id.fl_beat_ib).performClick();
        monitor.findViewById(R.id.fl_tocoreset_ib).performClick();
        // The beat press and the toco reset are each recorded once, and the beat count reads 1.
        assertEquals("1", text(monitor, R.id.fl_beat_times_tv));
        // 130 seconds is over the two-minute mark at which a stop leads to the upload screen.
        record(130);
        Host.until(() -> text(monitor, R.id.fl_timing_tv).startsWith("02:"));
        monitor.findViewById(R.id.fl_contorl_btn).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        assertEquals("确定停止记录？", text(stop.findViewById(R.id.tv_note)));
        // go_to_cart is the dialog's confirm button. The screen is then destroyed so that its next
        // started activity is taken below.
        stop.findViewById(R.id.go_to_cart).performClick();
        controller.pause().stop().destroy();

        Activity prompt = Host.startNext();
        assertTrue(prompt instanceof RecordTocoPromptUploadActivity);
        String name = prompt.getIntent().getStringExtra("f_name");
        // The file name is the week and day followed by a number.
        assertTrue(name, name.matches("35_5_\\d+"));
        // 130 seconds shows as 02:10.
        assertEquals("00:00/02:10", text(prompt, R.id.record_timing_tv));
        byte[] fhr = Files.readAllBytes(new File(Utils.RecordFile, name + ".fhr").toPath());
        int moved = 0;
        int reset = 0;
        // After the FhrHeader.LENGTH header, frames are 6 bytes long. In byte 3 of each frame, bit
        // 3 marks the beat press and bit 4 the toco reset, and each must be set in exactly one
        // frame.
        for (int i = FhrHeader.LENGTH; i < fhr.length; i += 6) {
            moved += (fhr[i + 3] >> 3) & 1;
            reset += (fhr[i + 3] >> 4) & 1;
        }
        assertEquals(1, moved);
        assertEquals(1, reset);
        byte[] mp3 = Files.readAllBytes(new File(Utils.RecordFile, name + ".mp3").toPath());
        // The sound file has 44 bytes ahead of the sound, then 4000 bytes per second: 130 seconds
        // is 520000 bytes plus 44, allowing half a second either way.
        assertEquals(130, (mp3.length - 44) / 4000.0, 0.5);
        int low = 255;
        int high = 0;
        // Over the last 40 bytes the values must reach below 110 and above 146, so the end of the
        // sound is not flat.
        for (int i = mp3.length - 40; i < mp3.length; i++) {
            low = Math.min(low, mp3[i] & 0xFF);
            high = Math.max(high, mp3[i] & 0xFF);
        }
        assertTrue(low < 110 && high > 146);
        prompt.findViewById(R.id.record_upload_btn).performClick();
        assertEquals(SubmitConsultationActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingStopsByItselfAtFiveMinutes() throws Exception {
        ActivityController<MonitorTocoActivity> controller = monitor();
        MonitorTocoActivity monitor = controller.get();
        monitor.findViewById(R.id.fl_contorl_btn).performClick();
        // 300 seconds is five minutes, at which the screen stops the recording and finishes by
        // itself.
        record(300);
        Host.until(monitor::isFinishing);
        controller.pause().stop().destroy();
        Activity prompt = Host.startNext();
        // The upload screen then shows the full five minutes as the length.
        assertEquals("00:00/05:00", text(prompt, R.id.record_timing_tv));
    }

    @Test
    public void aMonitorSwitchedOffEndsTheSession() {
        // The threads alive beforehand are remembered, so only Timer threads started by this
        // screen are waited on at the end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MonitorTocoActivity> controller = monitor();
        MonitorTocoActivity monitor = controller.get();
        monitor.findViewById(R.id.fl_contorl_btn).performClick();
        // Switching the device off mid-recording must end the session: it shows the dialog, sets
        // the rate to 0 and puts the start label back.
        Monitor.on = false;
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("蓝牙连接已断开，监测停止", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)));
        assertEquals("0", text(monitor, R.id.fl_heart_rate_tv));
        assertEquals("开始记录", text(monitor, R.id.fl_contorl_btn));
        controller.pause().stop().destroy();
        // no timer of the closed screen runs on
        Host.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !before.contains(t) && t.getName().startsWith("Timer-")));
    }

    @Test
    public void aRecordingWhoseFolderIsGoneStopsWithoutACrash() {
        ActivityController<MonitorTocoActivity> controller = monitor();
        MonitorTocoActivity monitor = controller.get();
        // The folder is emptied first because File.delete does not remove a directory that still
        // has files.
        for (File file : Utils.RecordFile.listFiles()) {
            file.delete();
        }
        Utils.RecordFile.delete();
        try {
            monitor.findViewById(R.id.fl_contorl_btn).performClick();
            // Moving the clock on 2 seconds makes the timer leave 00:00, so the stop comes after
            // the recording has started writing.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            Host.until(() -> !"00:00".equals(text(monitor, R.id.fl_timing_tv)));
            monitor.findViewById(R.id.fl_contorl_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.go_to_cart).performClick();
            assertTrue(monitor.isFinishing());
            controller.pause().stop().destroy();
        } finally {
            // The folder is made again so later tests can record.
            Utils.RecordFile.mkdir();
        }
    }

    /** The monitor screen as the device row opens it, connected and showing values. */
    private ActivityController<MonitorTocoActivity> monitor() {
        // A chosen person is stored first because the monitor screen uses her week count in the
        // record file names.
        pregnant();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Monitor.ADDRESS);
        ActivityController<MonitorTocoActivity> controller = Robolectric.buildActivity(MonitorTocoActivity.class,
                new Intent(app(), MonitorTocoActivity.class).putExtra(BluetoothDevice.EXTRA_DEVICE, device)).setup();
        Host.settle();
        // Five seconds of looper time lets the connection and the first values come in. The test
        // then waits for a nonzero rate as proof of live data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.until(() -> !"0".equals(text(controller.get(), R.id.fl_heart_rate_tv)));
        return controller;
    }

    /** Moves the phone's clock on by the seconds and waits, the screen paused, till their frames are recorded. */
    private static void record(int seconds) throws InterruptedException {
        // At 24 bytes per second, which is four 6-byte frames, 130 seconds needs 3120 bytes after
        // the header. The last .fhr file by name is taken, and the wait gives up silently after 15
        // seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            String[] names = Utils.RecordFile.list((dir, name) -> name.endsWith(".fhr"));
            Arrays.sort(names);
            if (names.length > 0 && new File(Utils.RecordFile, names[names.length - 1]).length()
                    >= FhrHeader.LENGTH + seconds * 24) {
                return;
            }
        }
    }

    private static void chooseWoman(Activity menu, int index) {
        menu.findViewById(R.id.pregnant_name).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        ((WheelView) names.findViewById(cn.solvelia.taifu.widget.R.id.fat1)).setCurrentItem(index);
        names.findViewById(cn.solvelia.taifu.widget.R.id.btn_confirm).performClick();
    }

    private static void saveDueDate(Activity menu, LocalDate due) {
        menu.findViewById(R.id.tv_expected_date).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(cn.solvelia.taifu.widget.R.id.date_picker))
                .updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        date.findViewById(cn.solvelia.taifu.widget.R.id.btn_confirm).performClick();
        menu.findViewById(R.id.tv_preserved).performClick();
        // Settling lets the save request and the screen it starts finish.
        Host.settle();
    }

    /**
     * The policy is paid ("ispay" "1"), has status 2 and ends 100 days from today, which moves the
     * status from no service to no person chosen.
     */
    private void paidPolicy() {
        JSONObject policy = new JSONObject();
        policy.put("id", Host.SERVER.nextId());
        policy.put("accountid", mAccountId);
        policy.put("versionid", "301");
        policy.put("ispay", "1");
        policy.put("status", 2);
        policy.put("endtime", LocalDate.now().plusDays(100) + " 00:00:00");
        Host.SERVER.table("policies").add(policy);
    }

    /** A person chosen earlier, due in 30 days. */
    private static void pregnant() {
        // The stored person matches what saving DUE would give: due in 30 days at 35 weeks 5 days,
        // with 5 consultations left.
        PerInfoEntity person = new PerInfoEntity();
        person.id = "1";
        person.insuredId = "9001";
        person.insuredName = "陈静";
        person.age = "29";
        person.expectDate = DUE.toString();
        person.preweek = "孕35周5天";
        person.surplusNum = "5";
        ShareManager.setPregnant(app(), person);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity launch(Intent intent) {
        return Host.launch(intent);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
