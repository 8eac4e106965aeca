/*
 * The start command (see README): the app's host under Robolectric. It runs the backend stand-in
 * (through TestMyApplication), launches the manifest's launcher activity as Android would, lets
 * it run its course, taps the guide's enter button as a user would, and saves a PNG of each
 * screen it reaches under target/screens/. Not part of the test run.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import cn.solvelia.taifu.yunyibao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private int mCount;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = show(Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // the splash waits 1.5 s, then opens the guide on a first run, else home
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen = show(Host.startNext());
        if (screen.findViewById(R.id.tv_enter) != null) {
            ((ViewPager) screen.findViewById(R.id.viewpage)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(screen);
            screen.findViewById(R.id.tv_enter).performClick();
            show(Host.startNext());
        }
    }

    private Activity show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("screen: " + screen.getClass().getName());
        File file = new File("target/screens/" + (++mCount) + "-" + name + ".png");
        // a second of the phone's time, drawn frame by frame: the pictures arrive on Glide's
        // threads and fade in
        for (int i = 0; i < 20; i++) {
            Host.screenshot(screen, file);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Host.screenshot(screen, file);
        return screen;
    }
}
