/*
 * The host's hook into the app under Robolectric, which takes Test<application class> in the
 * same package in place of the manifest's application: it starts the stand-ins, sets
 * yunyibao.host before MyApplication's own onCreate reads it, and plays the device's part
 * (see Host.prepare).
 */
package cn.solvelia.taifu.yunyibao;

import standin.Host;

public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        Host.prepare(this);
        super.onCreate();
    }
}
