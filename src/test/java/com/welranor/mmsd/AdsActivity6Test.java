/*
 * Robolectric tests of the ad task screen AdsActivity6, fed a three-video task through
 * LoadingActivity.adsBean before the screen is built. One test plays three rewarded videos end to
 * end: it waits in real time for the task image to load, then advances the main looper by hand.
 * The others call MotivateAdsSuccess directly to check that unverified rewards do not count and
 * that the count in adsBean decides when the task ends.
 */
package com.welranor.mmsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welranor.mmsd.bean.AdsBean;
import com.welranor.mmsd.ui.LoadingActivity;
import com.welranor.mmsd.ui.MainActivity;
import com.welranor.mmsd.ui.ads.AdsActivity6;
import com.welranor.mmsd.utils.SpUtils;
import com.windmill.sdk.WindMillAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsActivity6Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdsActivity6 activity;
    private TextView left;

    @Before
    public void setUp() throws Exception {
        // Clears statics left by earlier tests, so the bean set next is the only one the screen
        // sees.
        Host.start();
        // Set before the screen is built; the count label already shows 3 right after setup.
        LoadingActivity.adsBean = new Gson().fromJson("{'code':200,'data':{'numberOfAds':3,'titleOfAds':'看完3个视频',"
                + "'imageOfAds':'http://localhost:8080/open.png'}}", AdsBean.class);
        activity = Robolectric.buildActivity(AdsActivity6.class).setup().get();
        left = activity.findViewById(R.id.progressNum);
    }

    @Test
    public void threeRewardedVideosFinishTheTask() throws Exception {
        WindMillAd.sharedAds().startWithAppId(app, "app-1001");
        activity.initReward("reward-2002", "1");
        ImageView image = activity.findViewById(R.id.openImg);
        // open.png is 64 pixels wide, the placeholder 16.
        BooleanSupplier loaded = () -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
        // Waits up to about 10 real seconds for the download, advancing app time 10 ms per step.
        Host.until(10, loaded);
        assertTrue(loaded.getAsBoolean());
        ProgressBar bar = activity.findViewById(R.id.seekBar);
        for (int done = 0; done < 3; done++) {
            // Before video n, counted from 0, the label shows 3 - n and the bar shows n: first 3
            // and 0, then 2 and 1, then 1 and 2.
            assertEquals(3 - done + "", left.getText().toString());
            assertEquals(done, bar.getProgress());
            activity.findViewById(R.id.button).performClick();
            // The click opens a dialog, checked here as the latest one shown.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Reminders at 2, 7 and 12 seconds while the 15-second video plays.
            Host.idle(12000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Three toasts come with each video, so after video n the total is 3n + 3: 3, then 6,
            // then 9.
            assertEquals(3 * done + 3, ShadowToast.shownToastCount());
            assertEquals("看完3个视频", ShadowToast.getTextOfLatestToast());
            // Lets the last 3 seconds of the 15-second video pass before the next click.
            Host.idle(3000);
        }
        // After the third reward the screen stores lookads as 1 and opens MainActivity.
        assertEquals(1, SpUtils.getInt(app, "lookads", 0));
        assertEquals(MainActivity.class.getName(), Host.nextScreen());
    }

    @Test
    public void unverifiedRewardDoesNotCount() {
        for (int i = 0; i < 3; i++) {
            // rewardVerify false three times leaves the label at 3 and starts no screen.
            activity.MotivateAdsSuccess("reward-2002", null, false);
        }
        assertEquals("3", left.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serverCountEndsTheTask() {
        // This bean has no code, so it reads 0, and its numberOfAds is 2. The screen reads it for
        // the next rewards, so the second verified reward ends the task.
        LoadingActivity.adsBean = new Gson().fromJson("{'data':{'numberOfAds':2}}", AdsBean.class);
        activity.MotivateAdsSuccess("reward-2002", null, true);
        assertNull(shadowOf(app).getNextStartedActivity());
        activity.MotivateAdsSuccess("reward-2002", null, true);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
