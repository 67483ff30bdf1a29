/*
 * Server address constants: BASE_URL points at one of the private hosts. BASE_URL and API are
 * public static and not final, so other code may reassign them at runtime. SAVE_URL holds a name
 * string, not an address.
 */
package com.mimeza.easy.utils;

public class HttpConfig {

    private final static String URL_test = "https://www.baidu.com";
    private final static String URL_CC = "https://www.media-site.example/#/";
    private final static String URL_52 = "http://192.168.20.52:8100/#/";
    private final static String URL_TYUM = "http://www.portal-site.example/#/";
    private final static String URL_68 = "http://192.168.20.68:8086/#/";
    private final static String URL_145 = "http://203.0.113.145:9049/#/";
    private final static String URL_161 = "http://203.0.113.75/#/";

    public static String API = "https://www.media-site.example/";

    public static String BASE_URL = URL_TYUM;

    public static String SAVE_URL = "saveUrl";
}
