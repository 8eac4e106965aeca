/*
 * The host around the app under Robolectric, for the tests and the start command: starts the
 * backend stand-in once per sandbox, points the app at it with yunyibao.host and the pictures'
 * hosts at it with the plain-HTTP proxy setting, and waits for the app's io work and main looper.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import cn.solvelia.taifu.yunyibao.ui.login.entity.LoginEntity;
import cn.solvelia.taifu.yunyibao.uiframe.am.ShareManager;
import cn.solvelia.taifu.yunyibao.uiframe.am.YunbaoyiActivityManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    public static BackendServer SERVER;
    private static final AtomicInteger pending = new AtomicInteger();
    // Glide's threads, shared by the Glide of each app start
    private static final ExecutorService pictureLoads = new FifoPriorityThreadPoolExecutor(2);
    private static final ExecutorService pictureCache = new FifoPriorityThreadPoolExecutor(1);

    /** Starts the stand-in and sets yunyibao.host and the proxy, once. */
    public static synchronized void start() {
        if (SERVER != null) {
            return;
        }
        try {
            SERVER = new BackendServer().start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("yunyibao.host", SERVER.url() + "/");
        // as a device's proxy setting: plain HTTP to the pictures' hosts goes to the stand-in, while
        // loopback (the API) stays direct by the JDK's default http.nonProxyHosts
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(SERVER.port()));
        final Scheduler io = Schedulers.io();
        RxJavaHooks.setOnIOScheduler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                final Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return schedule(action, 0, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public Subscription schedule(final Action0 action, long delay, TimeUnit unit) {
                        pending.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                pending.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
    }

    private Host() {
    }

    /**
     * What the device does for each app start: the stand-ins run (the monitor device through the
     * shadows in robolectric.properties), the user has granted the permissions the app asks for,
     * bound services run, the media player knows each WAV file's real length, and the status bar
     * gives each window its top inset.
     */
    public static void prepare(Application app) {
        start();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // the app's bound BluetoothService is created and bound as Android would
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(wavMillis(path(source)), 0));
        // a new process starts without the statics that Robolectric keeps between tests: the
        // LocalBroadcastManager, FileProvider's roots, the app's list of open screens and Glide
        // (whose picture load still in flight when a test ended would keep its job, and every later
        // load of that picture would wait on it)
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
            Glide.setup(new GlideBuilder(app).setResizeService(pictureLoads).setDiskCacheService(pictureCache));
            // the phone's status bar, so that the windows get its top inset (Robolectric keeps
            // this setting in a class of its own package, reached here by reflection)
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Method display = systemUi.getMethod("systemUiForDefaultDisplay");
            Method behavior = systemUi.getMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
            Field standard = systemUi.getField("STANDARD_STATUS_BAR");
            display.setAccessible(true);
            behavior.setAccessible(true);
            standard.setAccessible(true);
            behavior.invoke(display.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        YunbaoyiActivityManager.allFragmentActivity.clear();
    }

    private static String path(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The length a RIFF/WAVE file's header gives: data size over byte rate; 0 if unreadable. */
    static int wavMillis(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[44];
            file.readFully(header);
            long byteRate = littleEndian(header, 28);
            long dataSize = littleEndian(header, 40);
            return byteRate == 0 ? 0 : (int) (dataSize * 1000 / byteRate);
        } catch (IOException e) {
            return 0;
        }
    }

    private static long littleEndian(byte[] b, int at) {
        return (b[at] & 0xffL) | (b[at + 1] & 0xffL) << 8 | (b[at + 2] & 0xffL) << 16 | (b[at + 3] & 0xffL) << 24;
    }

    /**
     * An account that the stand-in knows, logged in on the phone as the login screen leaves it;
     * returns its id.
     */
    public static String signIn(String mobile, String password) {
        JSONObject account = new JSONObject();
        account.put("id", SERVER.nextId());
        account.put("mobile", mobile);
        account.put("password", password);
        account.put("username", "用户" + mobile.substring(mobile.length() - 4));
        account.put("openid", "");
        account.put("isflag", 0);
        SERVER.table("accounts").add(account);
        ShareManager.putUser(RuntimeEnvironment.getApplication(), account.toJavaObject(LoginEntity.class));
        return account.getString("id");
    }

    /** Runs the main looper until no io work is left and nothing more is posted. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            sleep(5);
        }
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    /**
     * Runs the main looper until each view shows a picture that Glide loaded (after its cross-fade
     * from the placeholder, or at once), not its placeholder.
     */
    public static void untilLoaded(View... views) {
        for (View view : views) {
            until(() -> {
                Drawable shown = ((ImageView) view).getDrawable();
                return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideDrawable;
            });
        }
    }

    /**
     * Starts the last activity the app asked for, as Android would, and lets it settle; null when
     * the app asked for none.
     */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : launch(intent);
    }

    /** Creates, starts and resumes the activity the intent names, and lets it settle. */
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into a PNG file (needs GraphicsMode NATIVE). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
