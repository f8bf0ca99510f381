/*
 * Answer of the ads/grouping request. Its data holds a map of string keys to string values, and
 * getters are the only way to read it.
 */
package com.welranor.mmsd.bean;

import java.util.Map;

public class ResultBean2 extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        // 分组键值，toString()为{k1=v1, k2=v2}
        private Map<String, String> grouping;

        public Map<String, String> getGrouping() {
            return grouping;
        }
    }
}
