/*
 * Answer whose data field is one plain string, read through getData.
 */
package com.welranor.mmsd.bean;

public class ResultBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
