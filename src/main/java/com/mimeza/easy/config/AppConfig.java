package com.mimeza.easy.config;

public class AppConfig {
    /**
     * Intent extra: the address a web screen opens.
     */
    public static final String WEB_URL = "web_url";
    /**
     * Intent extra: the title of a web screen.
     */
    public static final String WEB_TITLE = "web_title";
    /**
     * Preference key: set once the intro video has been shown.
     */
    public static final String isFirst = "isFirst";
    /**
     * Preference key: the saved server addresses (HttpBean as JSON).
     */
    public static final String SAVE_WEB_URL = "save_web_url";

    /**
     * Static, so it starts false on every process start and is lost when the process ends.
     */
    public static boolean isInit = false;
}
