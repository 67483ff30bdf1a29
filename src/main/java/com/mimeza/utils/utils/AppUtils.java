/*
 * Reads the app's version name from the package manager and falls back to an empty string when the
 * package lookup fails.
 */
package com.mimeza.utils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App信息工具
 *
 */
public class AppUtils {
    /**
     * 获取版本名称
     *
     * @param context 上下文
     * @return 版本名称，取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info, which already includes versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
