package com.windmill.sdk.models;

import java.util.Map;
import java.util.UUID;

/** Stand-in for the ad SDK's record of one ad. No ad network fills it, so those fields stay empty. */
public class AdInfo {
    private final String placementId;
    private final String userId;
    private final Map<String, String> options;
    private final int adType;
    private final String loadId = UUID.randomUUID().toString();
    private String scene;

    public AdInfo(String placementId, String userId, Map<String, String> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
        this.adType = adType;
    }

    public String getPlacementId() { return placementId; }
    public String getUserId() { return userId; }
    public Map<String, String> getOptions() { return options; }
    public int getAdType() { return adType; }
    public String getLoadId() { return loadId; }
    public String getScene() { return scene; }
    public void setScene(String scene) { this.scene = scene; }
    /**
     * These give a fixed null, 0 or false, unlike the SDK's AdInfo, which carries the serving
     * network and its price once an ad has loaded.
     */
    public String getNetworkPlacementId() { return null; }
    public int getNetworkId() { return 0; }
    public String getNetworkName() { return null; }
    public String getGroupId() { return null; }
    public int getAbFlag() { return 0; }
    public int getLoadPriority() { return 0; }
    public int getPlayPriority() { return 0; }
    public String geteCPM() { return null; }
    public String getCurrency() { return null; }
    public boolean isHeaderBidding() { return false; }
    public int getNetwork_adType() { return 0; }
    public String getPecpm() { return null; }
    public int getBidType() { return 0; }
    public int getAdSourceIndex() { return 0; }
    public Object getChannelObject() { return null; }
}
