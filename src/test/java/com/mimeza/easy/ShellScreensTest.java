/*
 * Drives four screens under Robolectric: the saved-address list screen, the scan launcher, the QR
 * capture screen and the second web shell. Saved addresses are seeded as a Gson-serialised
 * HttpBean under AppConfig.SAVE_WEB_URL in SPUtils before a TestActivity is built. They are read
 * back the same way after clicks to see what the activity itself persisted. When a screen hands
 * off to MainActivity, the started intent is replayed into a fresh MainActivity and the URL its
 * WebView last loaded is compared. The capture test paints a QR code into a synthetic NV21 preview
 * frame and pushes it through the shadow camera until the capture screen finishes with a result.
 */
package com.mimeza.easy;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.utils.PermissionUtils;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.bean.HttpBean;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.scan.ScanActivity;
import com.mimeza.easy.utils.HttpConfig;
import com.mimeza.utils.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static com.mimeza.easy.UpdatesManagerTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** TestActivity, ScanActivity, CaptureActivity and MainActivity2. */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    /**
     * Two distinct addresses used as list entries and as expected load targets; the tests compare
     * them only by equality.
     */
    private static final String A = "http://127.0.0.1:1/a", B = "http://127.0.0.1:1/b";

    /**
     * The store is written before the activity is set up, so the activity sees these entries when
     * it is created. Argument order becomes stored order and row order: testActivity(A, B) puts B
     * at row 1. With no arguments the stored list is empty.
     */
    private TestActivity testActivity(String... saved) {
        HttpBean bean = new HttpBean();
        for (String url : saved) bean.getList().add(url(url));
        SPUtils.put(AppConfig.SAVE_WEB_URL, new Gson().toJson(bean));
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    /**
     * Builds a bean carrying only a URL, used both for seeding and for expected lists, so the list
     * assertions depend on how DataBean compares beans built this way.
     */
    private static HttpBean.DataBean url(String url) {
        HttpBean.DataBean b = new HttpBean.DataBean();
        b.setUrl(url);
        return b;
    }

    /**
     * Decodes whatever is currently under the key, so after clicks it reflects the activity's own
     * saves and deletes rather than the seed.
     */
    private static List<HttpBean.DataBean> saved() {
        return new Gson().fromJson((String) SPUtils.get(AppConfig.SAVE_WEB_URL, ""), HttpBean.class).getList();
    }

    /**
     * Location is granted before the build, so MainActivity's setup runs with it already held.
     * getNextStartedActivity removes the intent from the queue, so each hand-off can be replayed
     * only once.
     */
    private static String mainLoads(Activity from) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        return shadowOf((android.webkit.WebView) main.webView.getView()).getLastLoadedUrl();
    }

    /**
     * Asks the adapter for a new row view at position i instead of the one laid out by the
     * ListView; clicks on it reach whatever listeners the adapter attached.
     */
    private static View row(TestActivity t, int i) {
        ListView list = t.mBinding.lvList;
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void typedAddressIsSavedOnceAndOpened() {
        // A new address is appended after the existing one, becomes the current SAVE_URL, finishes
        // the screen and is what MainActivity loads.
        TestActivity t = testActivity(A);
        t.mBinding.etAddress.setText(B);
        t.mBinding.tvConfirm.performClick();
        assertEquals(Arrays.asList(url(A), url(B)), saved());
        assertEquals(B, SPUtils.get(HttpConfig.SAVE_URL, ""));
        assertTrue(t.isFinishing());
        assertEquals(B, mainLoads(t));

        // A fresh activity is needed because the previous one has finished and handed off.
        t = testActivity(A, B);
        t.mBinding.etAddress.setText(A);
        t.mBinding.tvConfirm.performClick();
        // Confirming an empty field adds nothing.
        t.mBinding.etAddress.setText("");
        t.mBinding.tvConfirm.performClick();
        // Re-entering A does not append a second copy, so the list stays A, B and the ListView
        // still shows two rows.
        assertEquals(Arrays.asList(url(A), url(B)), saved());
        assertEquals(2, t.mBinding.lvList.getAdapter().getCount());
        t.mBinding.etAddress.setText(A);
        t.mBinding.tvClear.performClick();
        assertEquals("", t.mBinding.etAddress.getText().toString());
    }

    @Test
    public void rowTapOpensItAndLongPressDeletesIt() throws Exception {
        TestActivity t = testActivity(A, B);
        // Row 1 shows B, confirming that rows follow stored order.
        assertEquals(B, ((TextView) row(t, 1).findViewById(R.id.tv_title)).getText().toString());
        row(t, 1).performClick();
        assertEquals(B, mainLoads(t));

        t = testActivity(A, B);
        // The long press is consumed and starts nothing; it only raises a confirmation dialog.
        assertTrue(row(t, 0).performLongClick());
        assertNull(shadowOf(t).getNextStartedActivity());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation text quotes the exact address that will be removed.
        assertEquals("是否删除\"" + A + "\"?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion is checked only after the dialog has closed; until idles the main looper
        // between polls.
        until(() -> !d.isShowing());
        assertEquals(Arrays.asList(url(B)), saved());
        assertEquals(1, t.mBinding.lvList.getAdapter().getCount());
    }

    @Test
    public void scanButtonAsksPermissionsThenScansQrFromCamera() throws Exception {
        ScanActivity s = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Without permissions the click requests the full PermissionUtils set, which Robolectric
        // records as a started ACTION_REQUEST_PERMISSIONS intent. That intent is consumed here so
        // the next queue check sees only the scanner launch.
        s.mBinding.startBtn.performClick();
        String[] all = PermissionUtils.getAllPermissions();
        assertEquals(Arrays.asList(all), Arrays.asList(shadowOf(s).getLastRequestedPermission().requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(s).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        // An array of zeros means PERMISSION_GRANTED for every entry, so the callback goes on to
        // start the scanner for result with code 1001.
        s.onRequestPermissionsResult(0, all, new int[all.length]);
        ShadowActivity.IntentForResult started = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        Intent start = started.intent;
        // The nanoTime suffix makes the text unique, so a match cannot come from an earlier run's
        // result.
        String text = "scan-" + System.nanoTime();
        Intent result = scan(start, text);
        assertEquals(text, result.getStringExtra(CaptureActivity.RESULT_SCAN_DATA));
        // Feeding the capture result back to ScanActivity puts the text in tvResult and toasts it.
        shadowOf(s).receiveResult(start, Activity.RESULT_OK, result);
        assertEquals(text, s.mBinding.tvResult.getText().toString());
        assertEquals("qrcode result is " + text, ShadowToast.getTextOfLatestToast());

        // With permissions now held, a second click starts the scanner again with the same request
        // code.
        s.mBinding.startBtn.performClick();
        assertEquals(1001, shadowOf(s).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Runs CaptureActivity with the scanner's start intent, waits for its camera preview and then
     * re-sends one synthetic frame holding the QR for text. It stops once the screen finishes and
     * returns that screen's result intent, asserting RESULT_OK first. A camera must be registered
     * before the build, or the screen has no device to open.
     */
    private static Intent scan(Intent start, String text) throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Gives every MediaPlayer data source an empty media info, so the shadow player accepts
        // whatever source the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
        Activity a = Robolectric.buildActivity(CaptureActivity.class, start).setup().get();
        BarcodeView bv = a.findViewById(R.id.zxing_barcode_surface);
        Method m = CameraInstance.class.getDeclaredMethod("getCameraManager"); // protected: holds the opened Camera
        m.setAccessible(true);
        CameraManager cm = (CameraManager) m.invoke(bv.getCameraInstance());
        // The preview size is resolved off the main thread; until polls it, then idle runs the
        // work posted once it is known.
        until(() -> bv.getPreviewSize() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the preview starts once the surface reports the size it was laid out at
        SurfaceView sv = (SurfaceView) bv.getChildAt(0);
        shadowOf(sv).getFakeSurfaceHolder().emitSurfaceChanged(0, sv.getWidth(), sv.getHeight());
        // Frame size is taken from the camera's natural preview size so the buffer matches what
        // the decoder reads. q is the side of the QR square in pixels.
        int w = cm.getNaturalPreviewSize().width, h = cm.getNaturalPreviewSize().height, q = 300;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, q, q);
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved chroma bytes; for 640x480 that
        // is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2]; // Y plane (the QR), then grey chroma
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                // The offsets centre the square: with w = 640 and q = 300, x = 170 maps to qx = 0.
                // Set matrix bits get luma 16 (dark); all other pixels, including those outside
                // the square, get 235 (light).
                int qx = x - (w - q) / 2, qy = y - (h - q) / 2;
                nv21[y * w + x] = (byte) (qx >= 0 && qy >= 0 && qx < q && qy < q && qr.get(qx, qy) ? 16 : 235);
            }
        Camera camera = cm.getCamera();
        // The same frame is delivered on every poll, so the loop does not depend on which delivery
        // the decoder acts on. It ends when a decode finishes the activity.
        until(() -> {
            shadowOf(camera).invokePreviewCallback(nv21);
            return a.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void mainActivity2BackOnPayPageOpensIndividualCentre() {
        // Starting logged in means the later appPlay call changes state from logged in to logged
        // out.
        SPUtils.put("isLogin", true);
        MainActivity2 m = Robolectric.buildActivity(MainActivity2.class).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) m.webView.getView();
        ((BaseX5Activity.AppJsInterface) shadowOf(view).getJavascriptInterface("android")).appPlay(null); // logged out
        shadowOf(Looper.getMainLooper()).idle();
        // After the logout the intro video is set from a raw resource of the app package.
        assertEquals("android.resource://com.mimeza.easy/raw/2131558401", shadowOf(m.mBinding.videoView).getVideoURIString());
        assertEquals(HttpConfig.BASE_URL, shadowOf(view).getLastLoadedUrl());
        assertNotNull(shadowOf(view).getJavascriptInterface("android"));
        // The pay URL is not overridden, so the WebView loads it itself. It is the last URL the
        // client saw before back is pressed.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://cashier.sandpay.com.cn/pay"));
        // Back is consumed rather than passed on, and instead of going back in history it opens
        // MainActivity at the individual-centre page and finishes this screen.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.portal.example/#/individualCenter", next.getStringExtra(AppConfig.WEB_URL));
        assertTrue(m.isFinishing());
    }
}
