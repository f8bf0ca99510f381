/*
 * Answer of the system info request. Its data wraps an ad configuration with the ad app id, one
 * placement id for each ad kind and two motivate counters. Getters are the only access, so a
 * caller walks getData().getAd() and must expect null wherever the JSON leaves out a level.
 */
package com.welranor.mmsd.bean;

public class SystemInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AdBean ad;

        public AdBean getAd() {
            return ad;
        }
    }

    /**
     * 广告配置：appId与各广告位id
     */
    public static class AdBean {
        private String appId;
        private String splashAd;
        private String rewardedVideoAd;
        private String interstitialAd;
        private String feedAd;
        private String bannerAd;
        /**
         * Both counters read 0 when the JSON leaves them out.
         */
        private int motivateNum;
        private int motivateSum;

        public String getAppId() {
            return appId;
        }

        public String getSplashAd() {
            return splashAd;
        }

        public String getRewardedVideoAd() {
            return rewardedVideoAd;
        }

        public String getInterstitialAd() {
            return interstitialAd;
        }

        public String getFeedAd() {
            return feedAd;
        }

        public String getBannerAd() {
            return bannerAd;
        }

        public int getMotivateNum() {
            return motivateNum;
        }

        public int getMotivateSum() {
            return motivateSum;
        }
    }
}
