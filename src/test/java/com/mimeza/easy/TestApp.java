package com.mimeza.easy;

/**
 * The application under test: the app's own, with HttpConfig.API on this machine's server.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        LocalServer.start();
        super.onCreate();
    }
}
