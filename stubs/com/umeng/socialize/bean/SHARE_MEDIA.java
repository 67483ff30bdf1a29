/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. It is not the SDK:
 * it hands the shared link to the platform's app when that app is installed and reports to the
 * listener (start, then result), or reports an error when it is not installed.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the platform's app that receives the share. */
    public String getAppPackage() {
        return appPackage;
    }
}
