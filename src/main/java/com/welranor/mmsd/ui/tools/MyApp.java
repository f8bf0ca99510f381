/*
 * Application that keeps itself in a static field, so code without a Context can reach it. It also
 * holds process-wide values that screens set and read, all lost when the process ends. getContext
 * returns null until onCreate has run.
 */
package com.welranor.mmsd.ui.tools;

import android.app.Application;
import android.content.Context;

import com.welranor.mmsd.bean.SystemInfoBean;
import com.welranor.mmsd.bean.UserInfoBean;

public class MyApp extends Application {
    private static MyApp app;
    //风控结果
    public static boolean isNoRisk;
    public static SystemInfoBean systemInfoBean;
    public static UserInfoBean userInfoBean;
    //激励广告次数
    public static int motivateNum;
    public static int motivateSum;
    public static String OAID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getContext() {
        return app;
    }
}
