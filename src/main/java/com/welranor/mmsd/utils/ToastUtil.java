/*
 * Shows toasts through the application context, so any code can call it, but only from a thread
 * that has a Looper.
 */
package com.welranor.mmsd.utils;

import android.widget.Toast;

import com.welranor.mmsd.ui.tools.MyApp;

public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间提示
     */
    public static void showMessage2(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
