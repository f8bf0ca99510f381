package com.welranor.mmsd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.welranor.mmsd.server.ApiServer;
import com.welranor.mmsd.ui.LoadingActivity;
import com.welranor.mmsd.ui.tools.MyApp;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part, for the start and the tests: the API stand-in, the network and the clock. */
final class Host {

    /** Starts the API stand-in and clears what an earlier run left in statics. */
    static void start() throws Exception {
        // Robolectric runs each test in the same JVM, so statics and recorded requests from an
        // earlier test would leak into this one.
        ApiServer.start();
        ApiServer.requests.clear();
        MyApp.isNoRisk = false;
        LoadingActivity.adsBean = null;
    }

    /** Gives the default network the internet capability, as a connected device has. */
    static void online() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager.getNetworkCapabilities(manager.getActiveNetwork())).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Idles the main looper by step ms of app time after each 20 ms of real time, so that network
     * answers arrive, until done or about 10 real seconds have passed.
     */
    static void until(long step, BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give about 10 real seconds before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(step);
        }
    }

    /** Waits for the next activity that the app starts, and gives its class name. */
    static String nextScreen() throws InterruptedException {
        // An array is used because the lambda cannot assign a local variable. The result is null
        // when no screen starts within about 10 seconds.
        Intent[] next = new Intent[1];
        until(10, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock and runs every task that comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
