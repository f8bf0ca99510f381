package com.windmill.sdk.reward;

import com.windmill.sdk.WMAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the ad SDK's rewarded video: a shown video plays for PLAY_MS, reports a verified
 * reward, then closes. Each load serves one showing. It draws nothing.
 */
public class WMRewardAd extends WMAd {
    public static final long PLAY_MS = 15000;
    private final WMRewardAdListener listener;

    public WMRewardAd(String placementId, String userId, WMRewardAdListener listener) {
        super(placementId, userId, 1);
        this.listener = listener;
    }

    public void show(String scene) {
        AdInfo shown = adInfo;
        adInfo = null;
        shown.setScene(scene);
        WindMillAd.MAIN.post(() -> listener.onVideoAdPlayStart(shown));
        WindMillAd.MAIN.postDelayed(() -> {
            listener.onVideoRewarded(shown, true);
            listener.onVideoAdClosed(shown);
        }, PLAY_MS);
    }

    @Override
    protected void onLoadSuccess() {
        listener.onVideoAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindMillError error) {
        listener.onVideoAdLoadError(error, placementId);
    }
}
