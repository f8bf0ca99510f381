/*
 * Answer of the ads configuration request. BaseBean supplies code and message, and data carries
 * the open-screen image and the ad task's count, title and image, all exposed through getters
 * only.
 */
package com.welranor.mmsd.bean;

public class AdsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String statusType;
        private String openScreenImage;
        private int numberOfAds;
        private String imageOfAds;
        private String titleOfAds;

        public String getStatusType() {
            return statusType;
        }

        public String getOpenScreenImage() {
            return openScreenImage;
        }

        public int getNumberOfAds() {
            return numberOfAds;
        }

        public String getImageOfAds() {
            return imageOfAds;
        }

        public String getTitleOfAds() {
            return titleOfAds;
        }
    }
}
