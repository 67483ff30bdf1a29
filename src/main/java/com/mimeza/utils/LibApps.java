/*
 * Application subclass that stores itself in a static field so code without a Context can reach
 * it.
 */
package com.mimeza.utils;

import android.app.Application;

public class LibApps extends Application{

    public static LibApps apps;

    public static LibApps getInstance() {
        return apps;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        apps = (LibApps)getApplicationContext();
    }
}
