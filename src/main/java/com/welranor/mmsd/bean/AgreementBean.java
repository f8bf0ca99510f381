/*
 * Answer whose data holds the privacy policy text, which getPrivacyPolicy returns.
 */
package com.welranor.mmsd.bean;

public class AgreementBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String privacyPolicy;

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }
    }
}
