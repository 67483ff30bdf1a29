package com.mimeza.easy.config;

/**
 * These request codes must differ from the scan code 1001 handled in BaseActivity.
 */
public class TagConfig {
    /**
     * EventBus type: the main screen.
     */
    public static final int MAIN = 100;
    /**
     * Request code of the web page's file chooser.
     */
    public static final int WEB_FILE = 1002;
    /**
     * Request code of the location permissions.
     */
    public static final int LOCATION = 1003;
}
