/*
 * Robolectric tests that drive each account screen by typing into its EditTexts and clicking its
 * views. Each outcome is checked in up to five places: the server tables read through Host.SERVER,
 * the user id kept by ShareManager, the push alias and tags preferences, the recorded local
 * broadcasts, and the next started activity. Before each test, setUp resets the server and
 * registers one receiver that records three broadcast actions in order. The known helper creates
 * an account and leaves the app logged out, while Host.signIn leaves it logged in. The offline
 * helper stops the server around a single step so that requests made in that step fail.
 */
package cn.solvelia.taifu.yunyibao;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.solvelia.taifu.util.luckheart.Utils;
import cn.solvelia.taifu.widget.dialog.RegisterProtocolDialog;
import cn.solvelia.taifu.widget.dialog.UpdateDialog;
import cn.solvelia.taifu.yunyibao.ui.home.HomeActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.FindPasswordActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.LoginActivity;
import cn.solvelia.taifu.yunyibao.ui.login.activity.RegisterActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.AboutUsActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.AccountActivity;
import cn.solvelia.taifu.yunyibao.ui.set.activity.ChangePassWordActivity;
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs (login, register, password reset and change, account page, settings and
 * logout, about us) through their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Application context shared by the helpers for string lookup, preferences and broadcast
     * registration.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Actions in arrival order. Tests compare this to exact lists, so an extra broadcast or a
     * change in order fails them.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        // Reset first so that rows from earlier tests cannot satisfy lookups such as smsCode or
        // account.
        Host.SERVER.reset();
        // One receiver serves all three filters and keeps only the action, never the extras.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // Only these three actions are recorded. Login and register are expected to send the first
        // two in this order, and logout to send the third.
        for (String action : new String[]{"fromLoginRefreshCenter", "fromLoginRefresh", "HomeActivity"}) {
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(action));
        }
    }

    private Activity open(Class<? extends Activity> type) {
        // The Intent carries no extras; tests that need extras call Host.launch directly.
        return Host.launch(new Intent(app, type));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        // Host.settle runs after every click so that assertions can see what the click set off.
        screen.findViewById(id).performClick();
        Host.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes a string resource id and returns its text, so toast checks follow the resource rather
     * than copying its wording.
     */
    private String toast(int utilString) {
        return app.getString(utilString);
    }

    /** The code the stand-in "sent by SMS" to the mobile. */
    private static String smsCode(String mobile) {
        // Returns the code from the first row whose mobile matches, or null when no code was
        // recorded for that mobile.
        for (JSONObject code : Host.SERVER.table("codes")) {
            if (mobile.equals(code.getString("mobile"))) {
                return code.getString("code");
            }
        }
        return null;
    }

    private static JSONObject account(String mobile) {
        // The first matching row wins; null means the server has no account for that mobile.
        for (JSONObject account : Host.SERVER.table("accounts")) {
            if (mobile.equals(account.getString("mobile"))) {
                return account;
            }
        }
        return null;
    }

    /** An account the stand-in knows, not logged in on the phone. */
    private String known(String mobile, String password) {
        // The server account stays in place but the stored user is cleared, so the login screen
        // starts logged out yet has a real account to log into.
        String id = Host.signIn(mobile, password);
        ShareManager.clear(app);
        return id;
    }

    private String pushAlias() {
        // Null means no alias is stored, as expected after a refused login or after logout.
        return app.getSharedPreferences("push_alias_tags", Context.MODE_PRIVATE).getString("alias", null);
    }

    private Intent next() {
        // Robolectric removes the intent it returns here, so each call consumes one started screen
        // and a second call sees the next one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the step with the stand-in down, as with no network, then brings it back. */
    private static void offline(Runnable step) throws IOException {
        // The port is captured before stopping so the server comes back at the address the app
        // already uses. The finally block restarts it even if the step throws, which keeps later
        // tests working.
        int port = Host.SERVER.port();
        Host.SERVER.stop();
        try {
            step.run();
        } finally {
            Host.SERVER.start(port);
        }
    }

    @Test
    public void loginStoresUserSetsPushNotifiesAndOpensHomeOrReturns() {
        // No nextActivity extra is given, so a successful login must open HomeActivity and finish
        // the screen.
        String id = known("13800000001", "secret1");
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.iv_login);
        assertEquals(id, ShareManager.getId(app));
        assertEquals(id, pushAlias());
        // The tags must be exactly these four; comparing HashSets ignores their order.
        assertEquals(new HashSet<>(Arrays.asList("one", "two", "three", "four")),
                app.getSharedPreferences("push_alias_tags", Context.MODE_PRIVATE).getStringSet("tags", null));
        // Exactly two actions, in this order. HomeActivity is not among them on login.
        assertEquals(Arrays.asList("fromLoginRefreshCenter", "fromLoginRefresh"), broadcasts);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // from the center tab (nextActivity 11) the screen only closes, back to its caller
        ShareManager.clear(app);
        login = Host.launch(new Intent(app, LoginActivity.class).putExtra("nextActivity", 11));
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.et_password, "secret1");
        tap(login, R.id.iv_login);
        assertEquals(id, ShareManager.getId(app));
        assertTrue(login.isFinishing());
        // Null proves that nothing was started; the screen only finished.
        assertNull(next());
    }

    @Test
    public void loginChecksPhoneThenPasswordInOrderBeforeAnyRequest() {
        Activity login = open(LoginActivity.class);
        // An empty form reports the phone first. Each later step fixes the previous fault and
        // exposes the next one, pinning the order: phone empty, phone invalid, password empty,
        // password too short.
        tap(login, R.id.iv_login);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.reg_tel_null), ShadowToast.getTextOfLatestToast());
        // An eleven-digit number is still refused, so the phone check is more than a length check.
        // The short password is not reported because the phone is checked first.
        type(login, R.id.et_tel, "12345678901");
        type(login, R.id.et_password, "123");
        tap(login, R.id.iv_login);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.reg_tel_effective), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_tel, "13800000002");
        type(login, R.id.et_password, "");
        tap(login, R.id.iv_login);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.reg_psd_null), ShadowToast.getTextOfLatestToast());
        // A five-character password triggers the length message.
        type(login, R.id.et_password, "12345");
        tap(login, R.id.iv_login);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.reg_psd_length), ShadowToast.getTextOfLatestToast());
        // No validation failure closes the screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsServersMessageAndStoresNothing() {
        // The account exists, so the wrong password reaches the server and the toast shows the
        // server's own message rather than a local string resource.
        known("13800000003", "secret3");
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_tel, "13800000003");
        type(login, R.id.et_password, "secret4");
        tap(login, R.id.iv_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // ShareManager.getId returns an empty string, not null, when no user is stored.
        assertEquals("", ShareManager.getId(app));
        assertNull(pushAlias());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerShowsAgreementSendsCodeAndLogsNewUserIn() {
        Activity register = open(RegisterActivity.class);
        // The agreement opens as a RegisterProtocolDialog whose WebView is filled through
        // loadDataWithBaseURL, so the HTML itself is checked rather than a URL.
        tap(register, R.id.tv_protocol);
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof RegisterProtocolDialog);
        assertTrue(shadowOf((WebView) protocol.findViewById(cn.solvelia.taifu.widget.R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
        protocol.dismiss();

        type(register, R.id.et_tel, "13800000005");
        // Requesting a code disables the button and shows a countdown suffix.
        tap(register, R.id.tv_code);
        assertTrue(text(register, R.id.tv_code).endsWith(" S重新发送"));
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        // After 60 seconds of main-looper time the countdown ends and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(register.findViewById(R.id.tv_code).isEnabled());

        // The code is read back from the codes table, which the request above must have filled.
        type(register, R.id.et_code, smsCode("13800000005"));
        type(register, R.id.et_pass, "secret5");
        type(register, R.id.et_pass_again, "secret5");
        tap(register, R.id.tv_register);
        JSONObject account = account("13800000005");
        // The password is checked on the server's own row, proving that registration sent what was
        // typed.
        assertEquals("secret5", account.getString("password"));
        assertEquals(account.getString("id"), ShareManager.getId(app));
        assertEquals(account.getString("id"), pushAlias());
        assertEquals(Arrays.asList("fromLoginRefreshCenter", "fromLoginRefresh"), broadcasts);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerShowsMismatchedPasswordsAndWrongCode() {
        Activity register = open(RegisterActivity.class);
        type(register, R.id.et_tel, "13800000006");
        // A real code is requested so that the wrong code below can be built from it.
        tap(register, R.id.tv_code);
        String code = smsCode("13800000006");
        type(register, R.id.et_pass, "secret6");
        type(register, R.id.et_pass_again, "secret7");
        tap(register, R.id.tv_register);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.reg_reap_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pass_again, "secret6");
        // A five-digit code fails the local format check before any request is made.
        type(register, R.id.et_code, "12345");
        tap(register, R.id.tv_register);
        assertEquals(toast(cn.solvelia.taifu.util.R.string.activate_code_num_error), ShadowToast.getTextOfLatestToast());
        // Only the first digit is changed: a leading 1 becomes 2, and any other leading digit
        // becomes 1. For example, 4321 becomes 1321. Length and format stay valid, so the request
        // is sent and the server refuses it.
        type(register, R.id.et_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        tap(register, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused registration leaves no account row and no stored user.
        assertNull(account("13800000006"));
        assertEquals("", ShareManager.getId(app));
        assertFalse(register.isFinishing());
    }

    @Test
    public void findPasswordChecksCodeThenChangesItAndReturnsToLogin() {
        known("13800000007", "secret7");
        Activity find = open(FindPasswordActivity.class);
        // tv_next starts disabled while the form is empty.
        assertFalse(find.findViewById(R.id.tv_next).isEnabled());
        type(find, R.id.et_tel, "13800000007");
        tap(find, R.id.tv_code);
        String code = smsCode("13800000007");
        // a wrong code keeps step 1
        type(find, R.id.et_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        tap(find, R.id.tv_next);
        // A visible include_code means the flow is still on the first step.
        assertEquals(View.VISIBLE, find.findViewById(R.id.include_code).getVisibility());
        type(find, R.id.et_code, code);
        tap(find, R.id.tv_next);
        // include_new is the second step's layout. It appears once the server accepts the code.
        assertEquals(View.VISIBLE, find.findViewById(R.id.include_new).getVisibility());
        // back on step 2 returns to step 1
        tap(find, R.id.img_backAdd);
        assertEquals(View.VISIBLE, find.findViewById(R.id.include_code).getVisibility());
        assertFalse(find.isFinishing());
        // With the code still typed, tv_next brings back the second step, where the new passwords
        // are entered.
        tap(find, R.id.tv_next);
        type(find, R.id.et_pass, "newpass7");
        type(find, R.id.et_pass_again, "newpass7");
        // Tapping tv_next on the second step submits the new password.
        tap(find, R.id.tv_next);
        assertEquals("newpass7", account("13800000007").getString("password"));
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_finish).getVisibility());
        // After rl_finish appears, six seconds of looper time must pass before the screen starts
        // LoginActivity and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(find.isFinishing());
    }

    @Test
    public void codeButtonCanBeTappedAgainWhenNoCodeWasSent() throws Exception {
        // Signed in because ChangePassWordActivity is one of the screens; a screen without et_tel
        // is handled by the null check below.
        Host.signIn("13800000010", "secret10");
        for (Class<? extends Activity> type : Arrays.asList(RegisterActivity.class, FindPasswordActivity.class, ChangePassWordActivity.class)) {
            Activity screen = open(type);
            if (screen.findViewById(R.id.et_tel) != null) {
                type(screen, R.id.et_tel, "13800000010");
            }
            // While the server is down the code request fails, and the button must then be enabled
            // again rather than stuck in a countdown.
            offline(() -> tap(screen, R.id.tv_code));
            // The screen's class name is the assertion message, so a failure names the screen.
            assertTrue(type.getSimpleName(), screen.findViewById(R.id.tv_code).isEnabled());
        }
    }

    @Test
    public void findPasswordClosedDuringItsCountdownOpensNoLogin() {
        known("13800000011", "secret11");
        Activity find = open(FindPasswordActivity.class);
        type(find, R.id.et_tel, "13800000011");
        tap(find, R.id.tv_code);
        type(find, R.id.et_code, smsCode("13800000011"));
        tap(find, R.id.tv_next);
        type(find, R.id.et_pass, "newpass11");
        type(find, R.id.et_pass_again, "newpass11");
        tap(find, R.id.tv_next);
        // The screen is destroyed after the new password is accepted but before the six-second
        // wait, so the delayed start of LoginActivity must not happen.
        new Instrumentation().callActivityOnDestroy(find);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(next());
    }

    @Test
    public void accountPageShowsUserAndChangesPasswordWithCode() {
        // Unlike known, this leaves the user logged in.
        Host.signIn("13800000008", "secret8");
        Activity account = open(AccountActivity.class);
        // The shown name ends with the mobile's last four digits, 0008.
        assertEquals("用户0008", text(account, R.id.tv_account_name));
        assertEquals("13800000008", text(account, R.id.tv_account_tel));
        tap(account, R.id.tv_change);
        // Host.startNext opens the activity the tap asked for, so the change screen runs as a real
        // activity.
        Activity change = Host.startNext();
        assertTrue(change instanceof ChangePassWordActivity);
        // No phone is typed here; the code is found under the logged-in user's mobile.
        tap(change, R.id.tv_code);
        type(change, R.id.et_code, smsCode("13800000008"));
        type(change, R.id.et_pass, "newpass8");
        type(change, R.id.et_pass_again, "newpass8");
        tap(change, R.id.tv_finish);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass8", account("13800000008").getString("password"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void settingsLeadOnAndLogoutClearsPushRecordsAndPrefs() throws Exception {
        String id = Host.signIn("13800000009", "secret9");
        // Sets a JPush alias directly so that logout has one to clear.
        JPushInterface.setAliasAndTags(app, id, null, null);
        Activity set = open(SetActivity.class);
        // Each row must start its own screen. next() consumes each intent, so the second check
        // sees only the second start.
        tap(set, R.id.rl_account);
        assertEquals(AccountActivity.class.getName(), next().getComponent().getClassName());
        tap(set, R.id.rl_our);
        assertEquals(AboutUsActivity.class.getName(), next().getComponent().getClassName());

        // An empty record.dat in the record directory, which logout must delete.
        File record = new File(Utils.getRecordDir(), "record.dat");
        record.createNewFile();
        tap(set, R.id.tv_exit);
        // tv_exit only opens a confirm dialog; logout happens when its go_to_cart button is
        // clicked. Host.settle is called by hand because this click does not go through tap.
        ShadowDialog.getLatestDialog().findViewById(cn.solvelia.taifu.widget.R.id.go_to_cart).performClick();
        Host.settle();
        assertNull(pushAlias());
        assertFalse(record.exists());
        assertEquals("", ShareManager.getId(app));
        // Logout sends only the HomeActivity action, not the login actions.
        assertEquals(Arrays.asList("HomeActivity"), broadcasts);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aboutUsShowsInfoAndDownloadsNewerVersion() throws Exception {
        Activity about = open(AboutUsActivity.class);
        // The version line is the app name followed directly by v1.0.0.
        assertEquals(app.getString(R.string.app_name) + "v1.0.0", text(about, R.id.tv_version));
        assertEquals("service@solvelia.cn", text(about, R.id.tv_email));
        assertTrue(text(about, R.id.tv_tel).startsWith("400-820-8820"));
        // tv_new is visible because the server's version differs from 1.0.0, as the second half of
        // this test shows.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_new).getVisibility());
        tap(about, R.id.rl_check_update);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog);
        update.findViewById(cn.solvelia.taifu.widget.R.id.tv_update_confirm).performClick();
        // Host.until waits until an activity start is queued. peekNextStartedActivity does not
        // consume the intent, so next() below still returns it.
        Host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals("application/vnd.android.package-archive", install.getType());
        JSONObject version = Host.SERVER.data.getJSONObject("home").getJSONObject("version");
        // The file saved as yunyibao.apk in the app's Downloads directory must match, byte for
        // byte, the server's file for the apk path.
        assertArrayEquals(Host.SERVER.file(version.getString("apk")), Files.readAllBytes(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yunyibao.apk").toPath()));

        String latest = version.getString("versionno");
        // Temporarily sets the server's version to the app's own so the screen opens as up to
        // date. The finally block restores it so the server data is unchanged even if the launch
        // throws.
        version.put("versionno", "1.0.0");
        try {
            about = open(AboutUsActivity.class);
        } finally {
            version.put("versionno", latest);
        }
        assertEquals("已是最新版本", text(about, R.id.tv_check_update));
        // When already up to date, the update row is disabled as well as relabelled.
        assertFalse(about.findViewById(R.id.rl_check_update).isEnabled());
    }

    @Test
    public void aboutUsUpdateRowWithoutTheInfoOpensNothing() throws Exception {
        // With the server down the version info never arrives, so tapping the update row must not
        // open an UpdateDialog.
        offline(() -> tap(open(AboutUsActivity.class), R.id.rl_check_update));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}
