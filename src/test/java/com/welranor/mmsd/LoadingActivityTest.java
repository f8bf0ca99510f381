/*
 * Robolectric tests of LoadingActivity's start-up against ApiServer. Each test starts the server,
 * clears statics and builds the screen. It then waits in real time while idling the main looper,
 * because answers arrive on OkHttp threads. The cases cover a fresh install through the splash ad
 * to the ad task screen and a stale token being renewed. They also cover a banned device, the
 * offline toast, and the path with no splash ad when the stored risk flag is 2 or the security SDK
 * cannot start. The last case has user info arriving before system info.
 */
package com.welranor.mmsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.welranor.mmsd.bean.UserInfoBean;
import com.welranor.mmsd.server.ApiServer;
import com.welranor.mmsd.ui.ErrorActivity;
import com.welranor.mmsd.ui.LoadingActivity;
import com.welranor.mmsd.ui.MainActivity;
import com.welranor.mmsd.ui.ads.AdsActivity6;
import com.welranor.mmsd.ui.tools.MyApp;
import com.welranor.mmsd.utils.SpUtils;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths ApiServer received, in order. It is the same list object for the whole run and is
     * emptied by Host.start.
     */
    private final List<String> requests = ApiServer.requests;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /** Lets answers still under way arrive before the looper is reset, which drops them. */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(300);
    }

    @Test
    public void freshInstallShowsSplashAdThenOpensAdTask() throws Exception {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // App time runs slowly while the device check and the requests take real time.
        Host.until(10, () -> requests.contains("ads/info"));
        assertFalse(SpUtils.getString(app, "TOKEN").isEmpty());
        // After the flow ISNORISK holds 1, and the SDK holds the app id and a group for each
        // placement.
        assertEquals(1, SpUtils.getInt(app, "ISNORISK", 0));
        assertEquals("app-1001", WindMillAd.sharedAds().getAppId());
        for (String placement : List.of("reward-2002", "splash-2001", "interstitial-2003", "feed-2004", "banner-2005")) {
            // Each placement id's prefix before the dash is its expected group, so splash-2001
            // gives splash.
            assertEquals(placement.split("-")[0], WindMillAd.sharedAds().getPlacementCustomMap(placement).get("group"));
        }
        assertEquals("2", WindMillAd.sharedAds().getPlacementCustomMap("splash-2001").get("level"));
        // The shown ad restarted the bar at 2000 ms, so 5 more seconds fill it.
        Host.idle(4900);
        // At 4900 ms into those 5 seconds no screen has started. The next 200 ms pass the 5000 ms
        // mark and the ad task screen starts.
        assertNull(shadowOf(app).peekNextStartedActivity());
        Host.idle(200);
        assertEquals(AdsActivity6.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTokenTakesHomeListAndRefusedTokenIsRenewed() throws Exception {
        SpUtils.putString(app, "TOKEN", "stale");
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Host.until(10, () -> requests.contains("ads/config"));
        // The stored token is used first: the home list is requested, then a new token is fetched,
        // and only after that the ads config.
        assertTrue(requests.indexOf("comic/selected") < requests.indexOf("user/token"));
        assertTrue(requests.indexOf("user/token") < requests.indexOf("ads/config"));
        assertFalse(SpUtils.getString(app, "TOKEN").equals("stale"));
    }

    @Test
    public void bannedDeviceOpensErrorActivity() throws Exception {
        // Stored first, so EquipmentInfo returns this id instead of making a new UUID.
        SpUtils.putString(app, "UUID", "banned-device");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(ErrorActivity.class.getName(), Host.nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineToastShowsOnlyWithoutNetwork() {
        // ISNORISK 2 selects the path without the splash ad. With no internet capability the
        // screen toasts; after Host.online a second screen adds no toast, so the count stays 1.
        SpUtils.putInt(app, "ISNORISK", 2);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        Host.online();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void knownRiskOrFailedSecurityInitGoesStraightOnWithoutSplashAd() throws Exception {
        SpUtils.putInt(app, "ISNORISK", 2);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Host.nextScreen());
        SpUtils.putInt(app, "ISNORISK", 0);
        // ISNORISK 0 with an empty app key also reaches MainActivity, and neither run requests
        // user/risk or ads/info.
        Robolectric.buildActivity(NoAppKeyLoadingActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Host.nextScreen());
        assertFalse(requests.contains("user/risk") || requests.contains("ads/info"));
    }

    @Test
    public void userInfoBeforeSystemInfoStillGoesOn() {
        // With no system info stored, user info arriving first must still lead on to MainActivity.
        MyApp.systemInfoBean = null;
        SpUtils.putInt(app, "ISNORISK", 2);
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        activity.findUserInfo(new Gson().fromJson("{'data':{'id':'1'}}", UserInfoBean.class));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A build whose device-security app key is empty, so that the SDK's init fails. */
    public static class NoAppKeyLoadingActivity extends LoadingActivity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // A Resources copy whose getString returns empty only for the app key string; every
            // other id falls through to the real resources.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.aliyun_appkey ? "" : super.getString(id);
                }
            };
        }
    }
}
