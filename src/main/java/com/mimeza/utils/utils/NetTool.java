/*
 * Reads network state through the ConnectivityManager of the application singleton. Each method
 * fetches the manager afresh and keeps no state.
 */
package com.mimeza.utils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mimeza.utils.LibApps;

/**
 * 手机网络状态工具
 */
public class NetTool {
    /**
     * 判断是否有网络
     * @return true 有网络
     */
    public static boolean isNetworkConnected() {
        // Needs LibApps.onCreate to have run first; before that getInstance returns null.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LibApps.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A null active network means nothing is connected, so the method reports false.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 是否是wifi
     * @return true 是
     */
    public static boolean isWifiConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LibApps.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network by type, whether or not it is the active network, and returns
        // that network's isAvailable value.
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWiFiNetworkInfo != null) {
            return mWiFiNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 是否是手机流量
     * @return true 是手机流量
     */
    public static boolean isMobileConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LibApps.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same check as the Wi-Fi method, but for the mobile data network type.
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMobileNetworkInfo != null) {
            return mMobileNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 返回类型
     * @return type
     */
    public static int getConnectedType() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LibApps.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // Returns a ConnectivityManager type constant, such as TYPE_WIFI or TYPE_MOBILE. The -1
        // used when no network is available is not one of those constants, so callers can tell the
        // two apart.
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            return mNetworkInfo.getType();
        }
        return -1;
    }
}
