/*
 * Parent of every answer bean. When the JSON leaves a field out, code reads 0 and message reads
 * null.
 */
package com.welranor.mmsd.bean;

/**
 * 接口返回：code为200时成功
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
