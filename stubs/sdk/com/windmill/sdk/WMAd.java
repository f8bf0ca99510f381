package com.windmill.sdk;

import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in base of the splash and rewarded-video ads: a load fails when the SDK was not started or
 * the placement id is empty, and otherwise yields an AdInfo made from the request.
 */
public abstract class WMAd {
    protected final String placementId;
    private final String userId;
    private final int adType;
    protected AdInfo adInfo;

    protected WMAd(String placementId, String userId, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.adType = adType;
    }

    public void loadAd() {
        WindMillAd sdk = WindMillAd.sharedAds();
        WindMillAd.MAIN.post(() -> {
            if (sdk.getAppId() == null || placementId == null || placementId.isEmpty()) {
                adInfo = null;
                onLoadError(new WindMillError(600100, "sdk not started or no placement id"));
            } else {
                adInfo = new AdInfo(placementId, userId, sdk.getPlacementCustomMap(placementId), adType);
                onLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return adInfo != null;
    }

    public void destroy() {
        adInfo = null;
    }

    protected abstract void onLoadSuccess();

    protected abstract void onLoadError(WindMillError error);
}
