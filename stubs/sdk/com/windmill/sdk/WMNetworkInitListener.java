package com.windmill.sdk;

/** Stand-in for the ad SDK's listener of its ad networks' start. */
public interface WMNetworkInitListener {
    void onNetworkInitBefore(int positionType, Object initInstance);

    void onNetworkInitSuccess(int adnType);

    void onNetworkInitFailed(int adnType, int errorCode, String error);
}
