/*
 * Helpers for Android runtime permissions: preset permission groups, a request that fires only
 * when PermissionsChecker reports a lack, and a scan of the grant results returned after a
 * request. requestPermissions builds on checkPermissions. The requestCode given to ActivityCompat
 * comes back with the results, and hasAllPermissionsGranted can check those results.
 */
package com.google.zxing.client.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {
    public static final int PERMISSION_CODE = 0;

    public static final int REQUEST_CODE_DOWNLOAD = 1;

    public static boolean checkPermissions(Context context,String... permissions) {
       // Returns the lacksPermissions result of a new PermissionsChecker. requestPermissions
       // treats true as the cue to ask the system.
       return new PermissionsChecker(context).lacksPermissions(permissions);
    }

    public static void requestPermissions(Activity mActivity, int requestCode, String... permissions) {
        if(checkPermissions(mActivity, permissions)) {
            ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
        }
    }

    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array returns true, because no entry equals PERMISSION_DENIED.
        for (int grantResult : grantResults) {
           if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }

    public static String[] getAllPermissions(){
        // Below JELLY_BEAN an empty group comes back.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return  new String[]{
                    Manifest.permission.CAMERA,                                            //相机
                    Manifest.permission.RECORD_AUDIO,                                      // 录音
                    Manifest.permission.READ_PHONE_STATE,                                  //读取本机识别码
                    Manifest.permission.READ_EXTERNAL_STORAGE,                             // 存储卡
                    Manifest.permission.WRITE_EXTERNAL_STORAGE                             // 使用存储卡
            };
        }else{
            return new String[0];
        }
    }

    public static String[] getStorage(){
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCamera(){
        // The camera and audio groups also include external-storage write.
        return new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getPhoneState(){
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    public static String[] getAudio(){
        return new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

}
