/*
 * Checks SplashActivity's two start paths. With every PermissionUtils permission granted
 * beforehand, it shows the version and opens MainActivity after 3 s. With none granted, it
 * requests them all, keeps the centre layout hidden and starts nothing until the result callback
 * reports all granted. Only then does the same 3 s hand-off run. opensMainAfter3s times that
 * hand-off by advancing the main looper's virtual clock.
 */
package com.mimeza.easy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.zxing.client.android.utils.PermissionUtils;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Splash shows the version, asks for missing permissions, then opens MainActivity after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advancing 2.9 s must start nothing and a further 0.2 s must start MainActivity, so the delay
     * is pinned between 2.9 s and 3.1 s.
     */
    private void opensMainAfter3s(SplashActivity a) {
        ShadowActivity s = shadowOf(a);
        assertEquals(View.VISIBLE, a.mBinding.llCenter.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(s.peekNextStartedActivity());
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Intent next = s.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void allGrantedGoesStraightOn() {
        shadowOf(app).grantPermissions(PermissionUtils.getAllPermissions());
        // The package's launcher intent is used as the start intent, as a real launch would
        // deliver it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("v1.0.0", a.mBinding.tvVersion.getText().toString());
        assertNull(shadowOf(a).getLastRequestedPermission());
        opensMainAfter3s(a);
    }

    @Test
    public void noneGrantedRequestsThenGoesOn() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] all = PermissionUtils.getAllPermissions();
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(all, r.requestedPermissions);
        assertEquals(View.GONE, a.mBinding.llCenter.getVisibility());
        // The permission request appears as a started activity whose action ends in
        // REQUEST_PERMISSIONS; taking it empties the queue for the later checks.
        assertTrue(shadowOf(a).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // Five seconds without an answer start nothing, so the timer does not run while the
        // request is pending.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(a).peekNextStartedActivity());
        shadowOf(app).grantPermissions(all);
        // All-zero results mean every permission was granted, which is what lets the timer start.
        a.onRequestPermissionsResult(r.requestCode, all, new int[all.length]);
        opensMainAfter3s(a);
    }
}
