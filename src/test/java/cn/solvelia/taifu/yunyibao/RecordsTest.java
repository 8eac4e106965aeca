/*
 * Robolectric tests that follow a heart-monitor record through the app. A record is made on disk,
 * replayed, submitted with a note, counted on the records tab, listed locally and from the server,
 * deleted, downloaded again and answered by a doctor. setUp resets the server, points external
 * storage at the app's record folder and empties it, clears the list's static multi-choice flag,
 * and signs in. It also stores a pregnant person whose insured id goes into the server's persons
 * table for that account. Helpers write a record's two files, open screens by intent and read
 * their views, and confirm clicks through the latest dialog and then settles.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.MainActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordLocalListActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordTocoActivityLocal;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordTocoActivityNet;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.RecordTocoPromptUploadActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.activity.SubmitConsultationActivity;
import cn.solvelia.taifu.yunyibao.ui.heart.bean.WaveFile;
import cn.solvelia.taifu.yunyibao.ui.heart.entity.PerInfoEntity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taltavel.lmtpdecorder.record.FileRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.Host;
import standin.Records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The monitor's records (issue 12): replay, upload with a note, the records tab's counts, the
 * local and net lists, and the doctor's replies, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The person the app reads through ShareManager. dueIn and surplus change one of her fields
     * and store her again, so screens see the change on their next read.
     */
    private final PerInfoEntity person = new PerInfoEntity();
    private String account;

    @Before
    public void setUp() {
        Host.SERVER.reset();
        // the app keeps its record folder in statics: the phone's storage stays where they point
        ShadowEnvironment.setExternalStorageDirectory(Utils.RecordFile.getParentFile().getParentFile().toPath());
        // RecordFile sits two folders below the storage root set above. Creating it and deleting
        // every file inside starts each test with no records, so row positions and counts begin at
        // zero.
        Utils.RecordFile.mkdirs();
        for (File f : Utils.RecordFile.listFiles()) {
            f.delete();
        }
        // This flag is static, so a test that ended in multi-choice mode would otherwise leave the
        // next list in that mode.
        RecordLocalListActivity.isMulChoice = false;
        account = Host.signIn("13900000012", "123456");
        person.id = "7";
        // The same insured id goes into the persons row below, tying the stored person to the
        // signed-in account. Uploads are expected to carry it as insuredId.
        person.insuredId = Host.SERVER.nextId();
        person.insuredName = "王芳";
        person.preweek = "34周";
        person.surplusNum = "5";
        dueIn(40);
        JSONObject p = new JSONObject();
        p.put("id", person.insuredId);
        p.put("realname", person.insuredName);
        p.put("accountid", account);
        Host.SERVER.table("persons").add(p);
    }

    /** The pregnant person as HealthTestActivity stores her, due in that many days. */
    private void dueIn(int days) {
        // The multiplication is done in long because 40 days is 3,456,000,000 ms, past the int
        // maximum. The tests expect a record made while due in 40 days to show week 34, and one
        // made while due in 70 days to show week 30.
        person.expectDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + days * 86400000L));
        ShareManager.setPregnant(app, person);
    }

    private void surplus(String left) {
        // Remaining consultations, kept as a string. "0" makes each upload path show the
        // monitor_times dialog instead of opening the submit screen.
        person.surplusNum = left;
        ShareManager.setPregnant(app, person);
    }

    /** A record as the monitor makes it: WaveFile for the data, FileRecord for the audio. */
    private String record(int seconds) {
        // Spins until the clock moves to a new millisecond. A record's name ends in its creation
        // time in milliseconds, so two records made in one millisecond would share files.
        for (long t = System.currentTimeMillis(); t == System.currentTimeMillis(); ) {
            // a new millisecond, so a new name
        }
        WaveFile wave = new WaveFile(app);
        FileRecord audio = new FileRecord();
        // Four frames per second, so 125 seconds give 500 frames. On replay the first byte shows
        // as heart rate 140 and the second as toco 20.
        for (int i = 0; i < seconds * 4; i++) {
            wave.analyse(new byte[]{(byte) 140, 20, 0, (byte) (i == 8 ? 10 : 2), 0x54, 0}, false, true);
            if (i == 0) {
                // The audio file is opened under the name the wave data got on its first frame, so
                // both files share one base name.
                audio.prepareWaveFile(Utils.RecordFile, wave.mOutputName);
            }
            if (i % 4 == 0) {
                // One 4000-byte block per second of record. The durations test expects the listed
                // length to follow these sizes, with 117 blocks reading 01:57.
                audio.writeWaveData(new byte[4000]);
            }
        }
        audio.finished();
        return wave.mOutputName;
    }

    private static String millis(String name, String format) {
        // Takes the digits after the last underscore as epoch milliseconds, so it works whether or
        // not the name holds a phone number. It formats with the default locale and time zone.
        return new SimpleDateFormat(format).format(Long.parseLong(name.substring(name.lastIndexOf('_') + 1)));
    }

    private static boolean kept(String name, String suffix) {
        return new File(Utils.RecordFile, name + suffix).exists();
    }

    /** The texts of the views, joined by spaces. */
    private static String text(Activity a, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // A space goes before every text except the first. For example, tv_text,
            // record_timing_tv and record_beat_times_tv read "34周 00:00/02:05 1".
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static View child(ViewGroup list, int i, int id) {
        // getChildAt counts only the rows laid out on screen, so i is a visible row position, not
        // an adapter position.
        return list.getChildAt(i).findViewById(id);
    }

    private static String row(ViewGroup list, int i, int id) {
        return ((TextView) child(list, i, id)).getText().toString();
    }

    private static String dialog() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_note)).getText().toString();
    }

    private static void confirm() {
        // go_to_cart is the confirming button of these dialogs; settle lets the request it starts
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.go_to_cart).performClick();
        Host.settle();
    }

    private static void play(int seconds) {
        // Advances the main looper's clock so playback timers fire; three seconds of this show
        // 00:02 in the replay test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Activity prompt(String name) {
        return Host.launch(new Intent(app, RecordTocoPromptUploadActivity.class).putExtra("f_name", name));
    }

    /** Submits the record with the note, as the local list opens the screen. */
    private void upload(String name, String note) {
        // Only audname is passed, as the local list sends it; confirm accepts the
        // remaining-consultations dialog.
        Activity submit = Host.launch(new Intent(app, SubmitConsultationActivity.class).putExtra("audname", name));
        ((EditText) submit.findViewById(R.id.et_note)).setText(note);
        submit.findViewById(R.id.tv_submit).performClick();
        confirm();
    }

    private ActivityController<MainActivity> recordsTab() {
        // currentPage 1 opens MainActivity on its records tab; each call builds a new activity.
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("currentPage", 1)).setup();
        Host.settle();
        return tab;
    }

    private ViewGroup list(int tabRow, int list) {
        recordsTab().get().findViewById(tabRow).performClick();
        return (ViewGroup) Host.startNext().findViewById(list);
    }

    private void network(int type) {
        // A negative type leaves no active network; any other value gives a connected network of
        // that ConnectivityManager type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A 125-second record reads 02:05, and after three seconds of play the timer shows 00:02 with
     * the frame's heart rate and toco. With consultations left, upload opens the submit screen for
     * that record; at zero it shows monitor_times and starts nothing.
     */
    @Test
    public void afterRecordingItReplaysAndOpensTheSubmitScreen() {
        String name = record(125);
        Activity replay = prompt(name);
        assertEquals("34周 00:00/02:05 1", text(replay, R.id.tv_text, R.id.record_timing_tv, R.id.record_beat_times_tv));
        replay.findViewById(R.id.iv_play_record).performClick();
        play(3);
        assertEquals("00:02/02:05 140 20", text(replay, R.id.record_timing_tv, R.id.record_heart_rate_tv, R.id.record_toco_tv));

        replay.findViewById(R.id.record_upload_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SubmitConsultationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra("audname"));
        surplus("0");
        replay.findViewById(R.id.record_upload_btn).performClick();
        assertEquals(app.getString(R.string.monitor_times), dialog());
        // The first click's intent was already taken, so this null concerns only the second click.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void submitSendsTheRecordAndNoteAndCountsDown() throws Exception {
        String name = record(125);
        Activity replay = prompt(name);
        replay.findViewById(R.id.record_upload_btn).performClick();
        Activity submit = Host.startNext();
        EditText note = (EditText) submit.findViewById(R.id.et_note);
        // 201 copies of one character; the counter must read 200/200, not 201.
        note.setText(new String(new char[201]).replace('\0', '动'));
        assertEquals("200/200", text(submit, R.id.tv_note_numb));
        note.setText("宝宝动得少");
        assertEquals("5/200", text(submit, R.id.tv_note_numb));
        submit.findViewById(R.id.tv_submit).performClick();
        assertEquals("提交后剩余咨询：4次", dialog());
        confirm();

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing() && replay.isFinishing());
        assertEquals("4", ShareManager.getPregnant(app).surplusNum);
        // The record's name becomes a true flag in ShareManager, under which the local list later
        // shows the record as consulted.
        assertTrue((Boolean) ShareManager.get(app, name, false));
        JSONObject sent = Host.SERVER.table("uploads").get(0);
        assertEquals("宝宝动得少 125 " + millis(name, "yyyy-MM-dd HH:mm") + " " + person.insuredId + " " + name + ".mp3",
                sent.getString("enquire") + " " + sent.getString("dataduration") + " " + sent.getString("monitortime")
                        + " " + sent.getString("insuredId") + " " + sent.getString("audfile"));
        assertArrayEquals(Files.readAllBytes(new File(Utils.RecordFile, name + ".mp3").toPath()),
                Host.SERVER.file(sent.getString("id") + "_" + name + ".mp3"));
        JSONObject json = JSON.parseObject(new String(Host.SERVER.file(sent.getString("id") + "_" + name + "_fhr.json"), "UTF-8"));
        assertEquals(125, json.getIntValue("tlong"));
        // 500 * 10 + 2 is counted from the 500 frames that 125 seconds at four frames a second
        // give.
        assertEquals(500 * 10 + 2, json.getJSONArray("data").size());
        assertEquals(Arrays.asList(140, 0, 0, 20, 2, 0, 0, 4, 2, 0), json.getJSONArray("data").subList(0, 10));
        JSONObject message = Host.SERVER.table("messages").get(0);
        // The upload also leaves a status-2 message for the account, pointing at the upload id.
        assertEquals(account + " 2 " + sent.getString("id"),
                message.getString("accountid") + " " + message.getString("status") + " " + message.getString("uploadid"));
    }

    /**
     * pause then resume makes the tab show the server's new counts after the upload and again
     * after the reply. The saved count stays at 1, since uploading keeps the local files.
     */
    @Test
    public void recordsTabCountsFollowUploadsAndReplies() throws Exception {
        String name = record(125);
        ActivityController<MainActivity> tab = recordsTab();
        Activity main = tab.get();
        int[] counts = {R.id.tv_local_item, R.id.tv_net_item, R.id.tv_net_consult, R.id.tv_net_reply};
        assertEquals("已保存1条记录 剩余咨询：5次 已经上传：0次 医生回复：0次", text(main, counts));
        upload(name, "");
        tab.pause().resume();
        Host.settle();
        assertEquals("已保存1条记录 剩余咨询：4次 已经上传：1次 医生回复：0次", text(main, counts));
        Records.reply(Host.SERVER, Host.SERVER.table("uploads").get(0).getString("id"), null);
        tab.pause().resume();
        Host.settle();
        assertEquals("已保存1条记录 剩余咨询：4次 已经上传：1次 医生回复：1次", text(main, counts));
    }

    @Test
    public void localListShowsRecordsReplaysThemAndGuardsUpload() {
        // Three records: the first made while due in 70 days (week 30), then 119 and 125 seconds
        // at week 34. Newest first, row 0 is the 125-second record, row 1 the 119-second one with
        // its upload button hidden, and row 2 the week-30 one.
        dueIn(70);
        record(125);
        dueIn(40);
        record(119);
        String name = record(125);
        ViewGroup list = list(R.id.list_item_local, R.id.frag_record_gv);
        assertEquals(3, list.getChildCount());
        assertTrue(row(list, 0, R.id.item_record_week).startsWith("34周"));
        assertEquals(millis(name, "yyyy/MM/dd HH:mm"), row(list, 0, R.id.item_record_calen) + " " + row(list, 0, R.id.item_record_time));
        assertEquals("02:05", row(list, 0, R.id.item_record_toatTime));
        assertEquals(View.VISIBLE, child(list, 0, R.id.item_upload_btn).getVisibility());
        assertEquals(View.GONE, child(list, 1, R.id.item_upload_btn).getVisibility());
        assertTrue(row(list, 2, R.id.item_record_week).startsWith("30周"));

        child(list, 2, R.id.item_upload_btn).performClick();
        assertEquals(app.getString(R.string.parent), ShadowToast.getTextOfLatestToast());
        surplus("0");
        child(list, 0, R.id.item_upload_btn).performClick();
        assertEquals(app.getString(R.string.monitor_times), dialog());
        surplus("5");
        child(list, 0, R.id.item_upload_btn).performClick();
        assertEquals(name, Host.startNext().getIntent().getStringExtra("audname"));
        upload(name, "");
        ((BaseAdapter) ((ListView) list).getAdapter()).notifyDataSetChanged();
        // After notifyDataSetChanged, settling lets row 0 rebind with the record now marked
        // consulted.
        Host.settle();
        assertEquals(app.getString(R.string.consulted), row(list, 0, R.id.item_upload_btn));
        assertFalse(child(list, 0, R.id.item_upload_btn).isEnabled());

        child(list, 0, R.id.fragment_item_record_bg).performClick();
        Activity replay = Host.startNext();
        // Clicking the row body rather than its button opens local replay with the record's full
        // 02:05 length.
        assertTrue(replay instanceof RecordTocoActivityLocal);
        assertEquals("00:00/02:05", text(replay, R.id.record_timing_tv));
        replay.findViewById(R.id.record_contorl_btn).performClick();
        play(2);
        assertEquals(app.getString(R.string.pause) + " 140", text(replay, R.id.record_contorl_btn, R.id.record_heart_rate_tv));
    }

    /**
     * The newer record is marked consulted up front. A long press enters selection with one row
     * chosen, a click toggles it off, and delete with nothing chosen only toasts. Select all then
     * cancel hides the bar and checkboxes. A confirmed delete of the newer record removes both its
     * files and leaves the older one, still submittable.
     */
    @Test
    public void localListSelectsAndDeletesOnlyWhatIsConfirmed() {
        String older = record(125);
        String newer = record(125);
        ShareManager.put(app, newer, true);
        ViewGroup list = list(R.id.list_item_local, R.id.frag_record_gv);
        Activity screen = (Activity) list.getContext();
        View bar = screen.findViewById(R.id.relative);
        surplus("0");
        child(list, 1, R.id.item_upload_btn).performClick();
        // The dialog is dismissed, not confirmed, so the older record must still show submit,
        // enabled, at the end.
        ShadowDialog.getLatestDialog().dismiss();

        child(list, 0, R.id.fragment_item_record_bg).performLongClick();
        Host.settle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1", text(screen, R.id.txtcount));
        child(list, 0, R.id.fragment_item_record_bg).performClick();
        assertEquals("0", text(screen, R.id.txtcount));
        screen.findViewById(R.id.delete).performClick();
        assertEquals(app.getString(R.string.choose_to_delete_the_file), ShadowToast.getTextOfLatestToast());
        assertTrue(kept(older, ".mp3") && kept(newer, ".mp3"));

        screen.findViewById(R.id.select_all).performClick();
        assertEquals("2", text(screen, R.id.txtcount));
        screen.findViewById(R.id.cancle).performClick();
        Host.settle();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, child(list, 1, R.id.item_record_cb).getVisibility());

        child(list, 0, R.id.fragment_item_record_bg).performLongClick();
        screen.findViewById(R.id.delete).performClick();
        assertEquals(app.getString(R.string.data_delete), dialog());
        confirm();
        assertEquals(1, list.getChildCount());
        assertTrue(kept(older, ".fhr") && kept(older, ".mp3"));
        assertFalse(kept(newer, ".fhr") || kept(newer, ".mp3"));
        assertEquals(app.getString(R.string.submit), row(list, 0, R.id.item_upload_btn));
        assertTrue(child(list, 0, R.id.item_upload_btn).isEnabled());
    }

    /**
     * Eight copies of the real upload, with new ids and audio names, make nine uploads; the local
     * files are removed so replay must download them. The net list loads eight, then the ninth on
     * scroll. Without wifi, net replay asks before downloading, and once both files are back the
     * same row opens local replay. Offline it reports no network; on wifi it downloads without
     * asking and releases the player made before the audio arrived.
     */
    @Test
    public void netListPagesAndReplaysFromTheNetAskingOffWifiOrFromThePhone() {
        String name = record(125);
        upload(name, "");
        JSONObject real = Host.SERVER.table("uploads").get(0);
        for (int i = 0; i < 8; i++) {
            JSONObject copy = (JSONObject) real.clone();
            copy.put("id", Host.SERVER.nextId());
            copy.put("audfile", "34_2_" + i + ".mp3");
            Host.SERVER.table("uploads").add(copy);
        }
        new File(Utils.RecordFile, name + ".fhr").delete();
        new File(Utils.RecordFile, name + ".mp3").delete();

        RecyclerView list = (RecyclerView) list(R.id.list_item_net, R.id.recyclerview_insurance);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("02:05", row(list, 0, R.id.item_record_toatTime));
        // A large scroll reaches the list end and loads the next page; scrolling back puts the
        // first row at child 0 again.
        list.scrollBy(0, 5000);
        Host.settle();
        assertEquals(9, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Host.settle();

        list.getChildAt(0).performClick();
        Activity replay = Host.startNext();
        assertTrue(replay instanceof RecordTocoActivityNet);
        assertEquals("当前处于非WIFI状态下，是否下载音频?", dialog());
        confirm();
        assertTrue(kept(name, ".fhr") && kept(name, ".mp3"));
        play(2);
        assertEquals(app.getString(R.string.pause) + " 140", text(replay, R.id.record_contorl_btn, R.id.record_heart_rate_tv));
        assertTrue(text(replay, R.id.record_timing_tv).endsWith("/02:05"));

        list.getChildAt(0).performClick();
        Activity local = Host.startNext();
        assertTrue(local instanceof RecordTocoActivityLocal);
        assertEquals("00:00/02:05", text(local, R.id.record_timing_tv));

        new File(Utils.RecordFile, name + ".mp3").delete();
        Intent again = replay.getIntent();
        network(-1);
        Host.launch(again);
        assertEquals("当前无网络，无法下载数据", dialog());
        assertFalse(kept(name, ".mp3"));
        network(ConnectivityManager.TYPE_WIFI);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Keeps each player's shadow in creation order, so players.get(0) is the one made before
        // the download finished.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        replay = Host.launch(again);
        assertTrue(kept(name, ".mp3"));
        assertEquals(app.getString(R.string.pause), text(replay, R.id.record_contorl_btn));
        // the player made before the audio came is released
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /**
     * Runs three failures on wifi. A missing trace file and a trace with a non-number in its data
     * both toast download_error, finish the screen and keep no .fhr. A missing audio file toasts
     * the same but keeps the screen showing the trace's 02:05. Last, offline with the audio path
     * throwing, creating and destroying the screen must not call an unprepared player.
     */
    @Test
    public void netReplayTellsOfAFailedDownloadAndKeepsNoPartOfIt() throws Exception {
        String name = record(125);
        upload(name, "");
        JSONObject upload = Host.SERVER.table("uploads").get(0);
        new File(Utils.RecordFile, name + ".fhr").delete();
        new File(Utils.RecordFile, name + ".mp3").delete();
        Intent open = new Intent(app, RecordTocoActivityNet.class).putExtra("f_name", name).putExtra("id", upload.getString("id"));
        network(ConnectivityManager.TYPE_WIFI);
        String trace = upload.getString("fhrfileurl");
        // Appending ".gone" points the trace URL at a file the server does not hold.
        upload.put("fhrfileurl", trace + ".gone");
        Activity replay = Host.launch(open);
        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertTrue(replay.isFinishing());

        String json = new String(Host.SERVER.file(trace.substring(trace.lastIndexOf('/') + 1)), "UTF-8");
        // The real trace with "x" put first in its data is saved as a new file, and the value
        // saveFile returns replaces the trace URL.
        upload.put("fhrfileurl", Host.SERVER.saveFile("bad.json", json.replace("\"data\":[", "\"data\":[\"x\",").getBytes("UTF-8")));
        ShadowToast.reset();
        replay = Host.launch(open);
        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertTrue(replay.isFinishing());
        assertFalse(kept(name, ".fhr"));

        upload.put("fhrfileurl", trace);
        upload.put("audfileurl", trace + ".gone");
        ShadowToast.reset();
        replay = Host.launch(open);
        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(replay.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
        // The length comes from the trace alone, so it reads 02:05 without the audio.
        assertEquals("00:00/02:05", text(replay, R.id.record_timing_tv));

        // offline, and a phone finds no such audio file: leaving the screen calls no player that was never prepared
        network(-1);
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(Utils.RecordFile, name + ".wav").getAbsolutePath()), new FileNotFoundException());
        // ASSERT makes any call in a state the player does not allow fail the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        Robolectric.buildActivity(RecordTocoActivityNet.class, open).setup().destroy();
    }

    /**
     * The uploaded record's button is hidden until a reply exists. After Records.reply and a pull
     * to refresh, it reads replyed and opens the reply screen with the upload time, the note and
     * the server's reply text. The account's message then has status 3.
     */
    @Test
    public void afterTheDoctorRepliesTheQuestionAndReplyShow() throws Exception {
        upload(record(125), "宝宝动得少");
        ViewGroup list = list(R.id.list_item_net, R.id.recyclerview_insurance);
        assertEquals(View.GONE, child(list, 0, R.id.item_upload_btn).getVisibility());
        JSONObject upload = Host.SERVER.table("uploads").get(0);
        Records.reply(Host.SERVER, upload.getString("id"), null);
        View refresh = ((Activity) list.getContext()).findViewById(R.id.refreshlayout);
        // A down, two moves and an up at x = 100, dragging from 10 to 400, form a pull that
        // refreshlayout treats as a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        Host.settle();
        assertEquals(app.getString(R.string.replyed), row(list, 0, R.id.item_upload_btn));
        child(list, 0, R.id.item_upload_btn).performClick();
        Activity reply = Host.startNext();
        assertEquals(upload.getString("uploadtime") + " 宝宝动得少", text(reply, R.id.tv_date_reply, R.id.tv_pregnant_reply));
        assertEquals(Host.SERVER.data.getJSONObject("records").getString("reply"),
                row((ViewGroup) reply.findViewById(R.id.recyclerView), 0, R.id.tv_doctor_reply));
        assertEquals("3", Host.SERVER.table("messages").get(0).getString("status"));
    }

    /**
     * Setting yn_phone adds the phone to a record's name, giving four underscore parts instead of
     * three. Both forms must be listed, while the four files whose names fit neither are skipped,
     * leaving two rows.
     */
    @Test
    public void recordNamesParseWithOrWithoutThePhone() throws Exception {
        Utils.yn_phone = "13900000012";
        String withPhone = record(10);
        Utils.yn_phone = null;
        String plain = record(10);
        assertEquals(4, withPhone.split("_").length);
        assertEquals(3, plain.split("_").length);
        for (String other : new String[]{"note.mp3", "note.fhr", "34_2_x.mp3", "34_2_x.fhr"}) {
            new File(Utils.RecordFile, other).createNewFile();
        }
        ViewGroup list = list(R.id.list_item_local, R.id.frag_record_gv);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(row(list, i, R.id.item_record_week).matches("34周\\d天"));
            // Row 0 is the plain record, made second, so its time is compared with plain's name.
            assertEquals(millis(i == 0 ? plain : withPhone, "HH:mm"), row(list, i, R.id.item_record_time));
        }
    }

    /**
     * Listed lengths follow the file sizes: 119 seconds reads 01:59 and 117 reads 01:57. In the
     * list the 119-second row has no upload button, yet its replay screen submits it. The
     * 117-second record's replay shows monitor_note and opens nothing.
     */
    @Test
    public void durationsComeFromTheFileSizes() {
        String under = record(117);
        String enough = record(119);
        ViewGroup list = list(R.id.list_item_local, R.id.frag_record_gv);
        assertEquals("01:59", row(list, 0, R.id.item_record_toatTime));
        assertEquals("01:57", row(list, 1, R.id.item_record_toatTime));
        assertEquals(View.GONE, child(list, 0, R.id.item_upload_btn).getVisibility());

        prompt(under).findViewById(R.id.record_upload_btn).performClick();
        assertEquals(app.getString(R.string.monitor_note), dialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        prompt(enough).findViewById(R.id.record_upload_btn).performClick();
        Host.startNext().findViewById(R.id.tv_submit).performClick();
        confirm();
        // The server receives the 119-second length as the upload's dataduration.
        assertEquals("119", Host.SERVER.table("uploads").get(0).getString("dataduration"));
    }
}
