package com.mimeza.easy.config;

/**
 * 拦截网页中的广告请求
 */
public class InterceptTool {
    /**
     * Address parts of the ad requests that the web view blocks.
     */
    private static final String[] AD_HOSTS = {
            "googlesyndication.com",
            "doubleclick.net",
            "pos.baidu.com",
            "cpro.baidu.com",
            "union.baidu.com"
    };

    /**
     * @return true 是广告请求, 需要拦截
     */
    public static boolean hasNotAd(String url) {
        // True means block: the url contains an entry of AD_HOSTS anywhere, including its path or
        // query. Null is never blocked.
        if (url == null) {
            return false;
        }
        for (String host : AD_HOSTS) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }
}
