package com.mimeza.utils.utils.cache;

/**
 * 关于缓存的小标签
 *
 */

public class CacheTag {
    /***关于我们标签*/
    public static String ABOUT_US = "aboutUs";
}
