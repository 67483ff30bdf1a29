package com.google.zxing.client.android;

/**
 * 扫码页面: zxing-android-embedded 的 CaptureActivity 负责相机和解码, 扫到的文字在 RESULT_SCAN_DATA 下返回
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
    /**
     * Callers read the scanned text from the returned Intent under this key.
     */
    public static final String RESULT_SCAN_DATA = Intents.Scan.RESULT;
}
