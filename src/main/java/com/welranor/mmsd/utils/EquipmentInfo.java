/*
 * Gives a device id that stays the same across launches: a random UUID made on the first call and
 * kept in preferences under UUID.
 */
package com.welranor.mmsd.utils;

import com.welranor.mmsd.ui.tools.MyApp;

import java.util.UUID;

public class EquipmentInfo {

    /**
     * 设备id：首次生成后保存
     */
    public static String getUUID() {
        String uuid = SpUtils.getString(MyApp.getContext(), "UUID");
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            SpUtils.putString(MyApp.getContext(), "UUID", uuid);
        }
        return uuid;
    }
}
