/*
 * Answer of the user info request, giving the user's id string under data.
 */
package com.welranor.mmsd.bean;

public class UserInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
