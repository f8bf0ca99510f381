package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's entry point, which can't be had here. It keeps the app id and the
 * custom map of each placement, and reports its ad networks started. It talks to no ad network.
 */
public class WindMillAd {
    private static final WindMillAd instance = new WindMillAd();
    /** The SDK calls back on the main thread. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, String>> customMaps = new HashMap<>();
    private String appId;
    private WMNetworkInitListener initListener;

    public static WindMillAd sharedAds() {
        return instance;
    }

    /**
     * This stub ignores these three settings, which the real SDK applies to its ads and logs.
     */
    public void setAdult(boolean adult) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean debug) {
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
        MAIN.post(() -> {
            if (initListener != null) initListener.onNetworkInitSuccess(0);
        });
    }

    public void setNetworkInitListener(WMNetworkInitListener initListener) {
        this.initListener = initListener;
    }

    public String getAppId() {
        return appId;
    }

    public void initPlacementCustomMap(String placementId, Map<String, String> customMap) {
        customMaps.put(placementId, customMap);
    }

    public Map<String, String> getPlacementCustomMap(String placementId) {
        return customMaps.get(placementId);
    }
}
