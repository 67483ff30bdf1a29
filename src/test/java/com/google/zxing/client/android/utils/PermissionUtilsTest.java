/*
 * Robolectric test of PermissionUtils: checkPermissions, requestPermissions and
 * hasAllPermissionsGranted.
 */
package com.google.zxing.client.android.utils;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    @Test
    public void requestsOnlyMissingPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String[] p = {CAMERA, RECORD_AUDIO};
        shadowOf(app).grantPermissions(CAMERA);
        // checkPermissions returns true while at least one listed permission is still missing;
        // here RECORD_AUDIO is.
        assertTrue(PermissionUtils.checkPermissions(a, p));
        PermissionUtils.requestPermissions(a, 7, p);
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertEquals(7, r.requestCode);
        // The request carries the whole given array, not just the missing entry.
        assertArrayEquals(p, r.requestedPermissions);

        shadowOf(app).grantPermissions(RECORD_AUDIO);
        // With both granted, checkPermissions turns false.
        assertFalse(PermissionUtils.checkPermissions(a, p));
        PermissionUtils.requestPermissions(a, 8, p);
        // No new request is made once nothing is missing, so the last recorded request is still
        // the one with code 7.
        assertSame(r, shadowOf(a).getLastRequestedPermission());

        // An empty result array counts as all granted; one PERMISSION_DENIED makes it false.
        assertTrue(PermissionUtils.hasAllPermissionsGranted(new int[0]));
        assertTrue(PermissionUtils.hasAllPermissionsGranted(new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.hasAllPermissionsGranted(new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}));
    }
}
