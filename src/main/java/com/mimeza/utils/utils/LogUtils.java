package com.mimeza.utils.utils;

import android.util.Log;

/**
 * 日志工具
 *
 */
public class LogUtils {
    /**
     * All messages go out under this one tag.
     */
    private static final String TAG = "LogUtils";

    /**
     * debug日志
     *
     * @param msg 日志内容
     */
    public static void d(String msg) {
        // String.valueOf keeps a null message from failing: it is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * error日志
     *
     * @param msg 日志内容
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
