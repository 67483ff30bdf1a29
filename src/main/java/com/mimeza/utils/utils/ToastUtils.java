/*
 * Keeps one shared Toast, so a new message replaces the text of the current toast instead of
 * queuing another one.
 */
package com.mimeza.utils.utils;

import android.widget.Toast;

import com.mimeza.utils.LibApps;

/**
 * Toast工具
 *
 */
public class ToastUtils {
    /**
     * Created lazily on the first call, using the application context, and shared by both methods.
     */
    private static Toast toast;

    /**
     * 短toast
     *
     * @param msg toast提示文字
     */
    public static void toast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(LibApps.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // The duration is reset on every call because the reused Toast may still carry the other
        // method's duration.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Toast
     *
     * @param msg 提示文本
     */
    public static void toastlong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(LibApps.getInstance(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
