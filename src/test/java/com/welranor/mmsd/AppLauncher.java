package com.welranor.mmsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/**
 * Starts the app: {@code mvn -B test -Dtest=AppLauncher}. Robolectric is its host. This starts the
 * API stand-in and the launcher activity that the manifest names, idles the main looper in step
 * with real time for about 15 seconds, builds each activity that the current one starts, and prints
 * each screen, toast, finish and app log line. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Tags left out of the printout to keep it readable.
     */
    private static final Set<String> QUIET = Set.of("进度条", "LifecycleMonitor", "OverlayConfig", "WindowOnBackDispatcher");

    @Test
    public void start() throws Exception {
        Host.start();
        Host.online();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        int toasts = 0;
        int logs = 0;
        // 150 steps of 100 ms each, with app time kept in step with real time.
        for (int ms = 0; ms < 15000; ms += 100) {
            Thread.sleep(100);
            Host.idle(100);
            List<ShadowLog.LogItem> items = ShadowLog.getLogs();
            for (; logs < items.size(); logs++) {
                if (!QUIET.contains(items.get(logs).tag)) {
                    System.out.println("log " + items.get(logs).tag + ": " + items.get(logs).msg);
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // getNextStartedActivity takes the intent out of the queue, so each started screen is
            // built only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (screen.get().isFinishing()) {
                System.out.println("finish: " + screen.get().getLocalClassName());
                // The finishing screen is torn down before the next one is built.
                screen.pause().stop().destroy();
            }
            if (next != null) {
                screen = show(next);
            }
        }
    }

    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        // The class is loaded by name from the intent, and the intent is passed on so its extras
        // reach the activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        System.out.println("screen: " + screen.get().getLocalClassName());
        return screen;
    }
}
