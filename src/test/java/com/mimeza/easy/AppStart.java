/*
 * Runs one start-up pass under Robolectric with App as the application and makes no assertions;
 * its only output is the printed lines.
 */
package com.mimeza.easy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.zxing.client.android.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (README's start command): the launcher activity, its timer, and
 * the screen it opens; prints the screen it ends on and the address that the web view loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppStart {

    @Test
    public void start() {
        // The server is started first so HttpConfig.API points at it before the app builds any
        // request.
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granting every permission up front keeps a permission request from stopping the splash
        // screen.
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermissions());
        // The launcher intent comes from the manifest, so the first activity is the one Android
        // itself would start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Advancing the main looper's clock by three seconds runs the splash screen's delayed
        // posts that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // This is the intent the splash screen started; MainActivity is built from it so it gets
        // the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // webView is a wrapper; getView returns the platform WebView whose shadow records loads.
        android.webkit.WebView view = (android.webkit.WebView) main.webView.getView();
        System.out.println("screen: " + main.getClass().getName());
        System.out.println("web view loaded: " + shadowOf(view).getLastLoadedUrl());
    }
}
