package com.windmill.sdk.splash;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

/** Stand-in for the ad SDK's splash ad: showing a loaded ad reports it presented. It draws nothing. */
public class WMSplashAd extends WMAd {
    private final WMSplashAdListener listener;

    public WMSplashAd(String placementId, String userId, WMSplashAdListener listener) {
        super(placementId, userId, 2);
        this.listener = listener;
    }

    /**
     * Only presentation is reported: unlike the SDK, this stub draws nothing and never calls
     * onSplashClosed or onSplashAdClicked.
     */
    public void showAd() {
        WindMillAd.MAIN.post(() -> {
            if (isReady()) {
                listener.onSplashAdSuccessPresent(adInfo);
            } else {
                listener.onSplashAdFailToPresent(new WindMillError(600200, "ad not ready"), placementId);
            }
        });
    }

    @Override
    protected void onLoadSuccess() {
        listener.onSplashAdSuccessLoad(placementId);
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onSplashAdFailToLoad(error, placementId);
    }
}
