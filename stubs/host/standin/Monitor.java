/*
 * Stand-in for the fetal-heart monitor, a Bluetooth device that can't be had, under Robolectric
 * (its shadows are named in robolectric.properties). Discovery announces it by name and ends 12 s
 * later unless cancelled; an RFCOMM socket to it gets the monitor's frames, as BluetoothService
 * reads them, from a simulated trace paced by the phone's clock (SystemClock, which idleFor moves
 * on): 20 audio frames a second of a 400 Hz tone in IMA ADPCM, and after every fifth one a data
 * frame with a heart rate wandering within 110-160, a toco curve and battery 4.
 */
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class Monitor {

    public static final String NAME = "FHR Monitor";
    public static final String ADDRESS = "00:1A:7D:DA:71:13";
    /** While false (the monitor switched off), discovery finds nothing and a link drops. */
    public static volatile boolean on = true;

    private static final int[] INDEX = {-1, -1, -1, -1, 2, 4, 6, 8};
    private static final int[] STEP = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
            50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
            337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
            2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
            15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};

    private Monitor() {
    }

    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private final Runnable mFinished = () -> {
            super.cancelDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        };

        @Implementation
        protected boolean startDiscovery() {
            super.startDiscovery();
            if (on) {
                mMain.post(() -> {
                    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
                    ((ShadowBluetoothDevice) Shadow.extract(device)).setName(NAME);
                    RuntimeEnvironment.getApplication().sendBroadcast(
                            new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
                });
            }
            mMain.postDelayed(mFinished, 12000);
            return true;
        }

        @Implementation
        protected boolean cancelDiscovery() {
            mMain.removeCallbacks(mFinished);
            return super.cancelDiscovery();
        }
    }

    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            Thread feeder = new Thread(() -> serve(socket), "monitor");
            feeder.setDaemon(true);
            feeder.start();
            return socket;
        }
    }

    /** Sends the frames due by the phone's clock while the socket is connected and on, then hangs up. */
    private static void serve(BluetoothSocket socket) {
        OutputStream out = ((ShadowBluetoothSocket) Shadow.extract(socket)).getInputStreamFeeder();
        Trace trace = new Trace();
        long start = -1;
        try {
            for (long deadline = System.currentTimeMillis() + 10000; ; Thread.sleep(5)) {
                long now = SystemClock.uptimeMillis();
                if (!socket.isConnected()) {
                    if (start >= 0 || System.currentTimeMillis() > deadline) {
                        break;
                    }
                    continue;
                }
                if (start < 0) {
                    start = now;
                }
                if (now < start || !on) {
                    break;
                }
                while (trace.frames < (now - start) / 50) {
                    out.write(trace.audio());
                    if (trace.frames % 5 == 0) {
                        out.write(trace.data());
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app stopped reading
        }
        try {
            out.close();
        } catch (IOException e) {
            // closed already
        }
    }

    /** The simulated trace: frame n of audio covers 50 ms from n * 50 ms. */
    private static class Trace {
        int frames;
        private int mSample;
        private int mIndex;
        private int mPredicted;

        /** 0x55 0xAA 0x09, 200 samples of the tone in 100 bytes, reserved, the state it starts from. */
        byte[] audio() {
            byte[] frame = new byte[107];
            frame[0] = 0x55;
            frame[1] = (byte) 0xAA;
            frame[2] = 0x09;
            frame[104] = (byte) mIndex;
            frame[105] = (byte) mPredicted;
            frame[106] = (byte) (mPredicted >> 8);
            for (int i = 0; i < 200; i++, mSample++) {
                int code = encode((int) (8000 * Math.sin(2 * Math.PI * 400 * mSample / 4000)));
                frame[3 + i / 2] |= (byte) (i % 2 == 0 ? code << 4 : code);
            }
            frames++;
            return frame;
        }

        /** One IMA ADPCM code for the sample, moving the state as the decoder will. */
        private int encode(int sample) {
            int step = STEP[mIndex];
            int diff = sample - mPredicted;
            int code = diff < 0 ? 8 : 0;
            diff = Math.abs(diff);
            int delta = step >> 3;
            for (int bit = 4; bit > 0; bit >>= 1, step >>= 1) {
                if (diff >= step) {
                    code |= bit;
                    diff -= step;
                    delta += step;
                }
            }
            mPredicted = Math.max(-32768, Math.min(32767, mPredicted + ((code & 8) != 0 ? -delta : delta)));
            mIndex = Math.max(0, Math.min(88, mIndex + INDEX[code & 7]));
            return code;
        }

        /** 0x55 0xAA 0x0A, fhr1, toco, afm, signal 3, battery 4 with fhr1 and toco present. */
        byte[] data() {
            double t = frames / 20.0;
            int fhr = (int) Math.round(135 + 18 * Math.sin(2 * Math.PI * t / 50) + 5 * Math.sin(2 * Math.PI * t / 7.3));
            int toco = (int) Math.round(15 + 45 * Math.pow(Math.sin(Math.PI * t / 60), 2));
            return new byte[]{0x55, (byte) 0xAA, 0x0A, (byte) fhr, (byte) toco, 0, 3, 4 | 0x10 | 0x40};
        }
    }
}
