/*
 * Wraps one splash ad. The listener must be set before openAds, because it is handed to the ad
 * when the ad is created. play and destroy act on the last ad that openAds created.
 */
package com.welranor.mmsd.utils;

import android.app.Activity;

import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;

/**
 * 开屏广告：加载后由监听决定何时展示
 */
public class OpenAdsUtils {
    private AdsListener adsListener;
    private WMSplashAd splashAd;

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public void openAds(Activity activity, String placementId, String userId) {
        splashAd = new WMSplashAd(placementId, userId, adsListener);
        splashAd.loadAd();
    }

    public void play() {
        // splashAd is still null until openAds has run, so play must follow openAds.
        splashAd.showAd();
    }

    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public interface AdsListener extends WMSplashAdListener {
    }
}
