/*
 * Robolectric tests that drive MainActivity and the pages it opens through the object registered
 * as "android" on the web view, its WebChromeClient, its long-press listener and onKeyDown. They
 * check started intents, dialogs, toasts, saved files and the javascript: URLs loaded back into
 * the page. Each test calls open first, which fills the fields that the helpers next,
 * nextForResult, longPress and pressAndSave read. LocalServer answers HTTP requests from the
 * static RESPONSES map, and tearDown removes the one entry a test adds.
 */
package com.mimeza.easy;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.utils.PermissionUtils;
import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.config.TagConfig;
import com.mimeza.utils.utils.ImagesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The page's "android" bridge, back key, long press and file chooser in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Granting this full list lets bridge calls go ahead without first asking for permissions.
     */
    static final String[] ALL = PermissionUtils.getAllPermissions();
    /**
     * Grants on the application stay in place across several open calls within one test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * These three are set by open and describe the most recently opened activity.
     */
    BaseX5Activity a;
    WebView v;
    BaseX5Activity.AppJsInterface js;

    <T extends BaseX5Activity> T open(Class<T> c, String... perms) {
        // Permissions are granted before the activity is built, so onCreate already sees them;
        // with no arguments only earlier grants, such as setUp's, apply.
        shadowOf(app).grantPermissions(perms);
        // setup runs the activity through create, start and resume, so the page load and bridge
        // registration have happened.
        a = Robolectric.buildActivity(c).setup().get();
        // webView is a wrapper; the shadow is taken from the platform WebView that getView
        // returns.
        v = (WebView) a.webView.getView();
        // This is the object the activity registered under "android" with addJavascriptInterface;
        // tests call its methods just as the page would.
        js = (BaseX5Activity.AppJsInterface) shadowOf(v).getJavascriptInterface("android");
        return c.cast(a);
    }

    /**
     * Idling first lets loads posted by bridge callbacks run before the last URL is read.
     */
    static String loaded(BaseX5Activity x) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((WebView) x.webView.getView()).getLastLoadedUrl();
    }

    Intent next() {
        // Each call takes one intent off the shadow's queue of started activities, or gives null
        // when the queue is empty.
        return shadowOf(a).getNextStartedActivity();
    }

    IntentForResult nextForResult() {
        // Returns the next activity started for a result, together with its request code.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The page calls the bridge on a thread of its own, without a Looper. */
    static void fromPage(Runnable call) throws Throwable {
        // A one-element array lets the lambda hand its failure back to the calling thread.
        Throwable[] thrown = {null};
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        t.start();
        // join waits until the call has finished before anything it posted to the main looper is
        // run.
        t.join();
        // Rethrowing makes an error on the page's thread fail the test.
        if (thrown[0] != null) throw thrown[0];
        // Runs whatever the bridge posted to the main thread, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    @Before
    public void setUp() {
        // Fine location is granted before each test; the address test denies it again itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // RESPONSES is static and shared by every test in the run, so the picture entry is removed
        // so that later tests get a 404 for it.
        LocalServer.RESPONSES.remove("/pic.png");
    }

    @Test
    public void scanSendsTextToPageOrToastsWhenNothingScanned() {
        open(MainActivity.class, ALL);
        // Scan starts CaptureActivity for a result with request code 1001.
        js.Scan("x");
        IntentForResult r = nextForResult();
        assertEquals(CaptureActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1001, r.requestCode);
        shadowOf(a).receiveResult(r.intent, RESULT_OK, new Intent().putExtra(CaptureActivity.RESULT_SCAN_DATA, "a'b"));
        // The scanned single quote comes back escaped as \' so it stays inside the JavaScript
        // string literal.
        assertEquals("javascript:ScanData('a\\'b')", loaded(a));
        js.Scan("x");
        // A cancelled scan with no data makes the activity show the str_ewmsbsb string as a toast.
        shadowOf(a).receiveResult(nextForResult().intent, RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.str_ewmsbsb), toast());
    }

    /** Without permissions, Scan, Hold and the file chooser only ask for them. */
    @Test
    public void missingPermissionsAreRequestedFirst() {
        // Only setUp's fine-location grant is in place here.
        open(MainActivity.class);
        js.Scan("x");
        js.Hold("x");
        List<Object> got = new ArrayList<>();
        // The callback appends whatever the chooser delivers to got.
        shadowOf(v).getWebChromeClient().onShowFileChooser(v, got::add, null);
        assertEquals(Collections.singletonList(null), got); // the page's chooser is answered, so it opens again later
        // Robolectric records requestPermissions as a started activity with this action; it is the
        // only intent started, so neither the scanner nor a chooser opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        // The request asks for the full ALL list.
        assertArrayEquals(ALL, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Set by the test before each lookup; null gives an Address without a locality.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address ad = new Address(Locale.ROOT);
            ad.setLocality(city);
            return Collections.singletonList(ad);
        }
    }

    @Test
    @Config(shadows = Geo.class)
    public void adresSendsDeviceCity() {
        // Takes back setUp's grant so that opening MainActivity triggers the location request.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(42.35);
        l.setLongitude(13.4);
        // An enabled GPS provider with a last known fix lets the activity read coordinates without
        // waiting for updates.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        // The apostrophe checks that the city is escaped inside the JavaScript call.
        Geo.city = "L'Aquila";
        open(MainActivity.class, ALL); // no location permission: it is asked for, a refusal is not asked again
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        assertEquals(TagConfig.LOCATION, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(location, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // Discards the permission-request intent so the following assertNull sees only new
        // intents.
        next();
        // Both entries are -1 (PERMISSION_DENIED); the refusal must not lead to a new request.
        a.onRequestPermissionsResult(TagConfig.LOCATION, location, new int[]{-1, -1});
        assertNull(next());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // 0 is PERMISSION_GRANTED: fine location is allowed while coarse is refused.
        a.onRequestPermissionsResult(TagConfig.LOCATION, location, new int[]{0, -1});
        js.adres("x");
        // The city reaches the page as GetAders('L\'Aquila'), with the quote escaped.
        assertEquals("javascript:GetAders('L\\'Aquila')", loaded(a));
        Geo.city = null; // no city at start: adres asks again
        // A fresh activity is opened; fine location stays granted on the application.
        open(MainActivity.class, ALL);
        js.adres("x");
        // With no locality, the page receives an empty string.
        assertEquals("javascript:GetAders('')", loaded(a));
        Geo.city = "Roma";
        js.adres("x");
        // A later call looks the city up again instead of reusing the empty result.
        assertEquals("javascript:GetAders('Roma')", loaded(a));
    }

    /**
     * Counts onShareResult calls so the test can see which shares reported back.
     */
    public static class ShareMain extends MainActivity {
        int results;

        @Override
        public void onShareResult() {
            results++;
        }
    }

    void install(String pkg) {
        // Registers only a package name, enough for an "is it installed" check to pass.
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    @Test
    public void shareSendsLinkToInstalledPlatformApp() {
        ShareMain s = open(ShareMain.class, ALL);
        install("com.tencent.mobileqq");
        // With the first platform's package installed, the share goes out as ACTION_SEND to that
        // package and one result is reported.
        js.share("QQ");
        Intent i = next();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.tencent.mobileqq", i.getPackage());
        assertEquals(1, s.results);
        js.share("wx");
        // With the second platform's package not installed, nothing starts, but a result is still
        // reported.
        assertNull(next());
        assertEquals(2, s.results);
        install("com.tencent.mm");
        js.share("wx");
        assertEquals("com.tencent.mm", next().getPackage());
        js.share("Twitter");
        js.share("Facebook");
        assertNull(next());
        // Across the installed second-platform share and the Twitter and Facebook keys, the count
        // rises by one only, and the last two keys start nothing.
        assertEquals(3, s.results);
    }

    @Test
    public void customerOpensWebActivity() {
        open(MainActivity.class, ALL);
        // Customer starts WebActivity carrying the given address.
        js.Customer("http://127.0.0.1/kefu");
        Intent i = next();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        WebActivity w = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        // WebActivity opened this way shows the flKefu layout and loads the passed address.
        assertEquals(View.VISIBLE, w.mBinding.flKefu.getVisibility());
        assertEquals("http://127.0.0.1/kefu", loaded(w));
        // The back image finishes the page.
        w.mBinding.ivBack.performClick();
        assertTrue(w.isFinishing());
    }

    @Test
    public void fastPayOpensPayPageAndClosingLoadsBackAddress() {
        open(MainActivity.class, ALL);
        // A body that is not JSON starts nothing.
        js.FastPay("not json");
        assertNull(next());
        // backAdd is the address MainActivity loads after payment, and bankaddress is the one the
        // pay page opens.
        js.FastPay("{\"backAdd\":\"http://127.0.0.1/back\",\"bankaddress\":\"http://127.0.0.1/bank\"}");
        Intent i = next();
        assertEquals(WebPayActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<WebPayActivity> c = Robolectric.buildActivity(WebPayActivity.class, i).setup();
        WebPayActivity p = c.get();
        assertEquals("http://127.0.0.1/bank", loaded(p));
        // The pay page's title is the str_xszf string.
        assertEquals(p.getString(R.string.str_xszf), p.mBinding.tvKefu.getText().toString());
        p.mBinding.ivBack.performClick();
        assertTrue(p.isFinishing());
        // By the time the pay activity has been destroyed, MainActivity has loaded the back
        // address.
        c.pause().stop().destroy();
        assertEquals("http://127.0.0.1/back", loaded(a));
    }

    @Test
    public void weChatOpensLauncherOrToastsWhenMissing() {
        open(MainActivity.class, ALL);
        // With activity checks on, starting an intent that no activity resolves fails instead of
        // being recorded.
        shadowOf(app).checkActivities(true);
        js.weChat("x");
        assertNull(next());
        // Without a launcher for the package, the call starts nothing and shows this toast.
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", toast());
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        // A MAIN/LAUNCHER filter on that component makes the package's launch intent resolve to
        // it.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, f);
        js.weChat("x");
        assertEquals(wx, next().getComponent());
    }

    int pictures() {
        // list returns null when the pictures directory does not exist yet, which counts as zero
        // files.
        String[] f = new File(ImagesUtils.getApkPicRootDir(a)).list();
        return f == null ? 0 : f.length;
    }

    @Test
    public void holdShowsScreenshotAndConfirmSavesIt() throws Throwable {
        open(MainActivity.class, ALL);
        // The first Hold runs on a thread without a Looper, as it does when the page calls it.
        fromPage(() -> js.Hold("x"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog shows a drawable in iv_screen, which is the captured screen.
        assertNotNull(((ImageView) d.findViewById(R.id.iv_screen)).getDrawable());
        d.findViewById(R.id.tv_confirm).performClick();
        assertFalse(d.isShowing());
        // Confirming saves the capture under a digits-only name, and ImagesUtils adds ".jpg".
        assertTrue(new File(ImagesUtils.getApkPicRootDir(a)).list()[0].matches("\\d+\\.jpg"));
        // This second Hold is called straight from the test thread.
        js.Hold("x");
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
        // Cancelling dismisses the dialog without saving, so the count stays at one.
        assertEquals(1, pictures());
    }

    void longPress() {
        // The listener must report the long press as consumed.
        assertTrue(shadowOf(v).getOnLongClickListener().onLongClick(v));
    }

    String pressAndSave(int type, String url) throws Exception {
        // The hit-test result decides what the long press acts on.
        shadowOf(v).setHitTestResult(ShadowWebView.createHitTestResult(type, url));
        longPress();
        assertTrue(a.mDialog.isShowing());
        // Clearing old toasts lets the loop below wait for the one produced by this save.
        ShadowToast.reset();
        a.binding.btnConfirm.performClick();
        assertFalse(a.mDialog.isShowing());
        // The download finishes off the main thread; polling up to 400 times 10 ms (about four
        // seconds) while idling the looper lets its toast arrive. It returns null on timeout.
        for (int i = 0; i < 400 && toast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return toast();
    }

    @Test
    public void longPressOnPictureDownloadsIt() throws Exception {
        open(MainActivity.class, ALL);
        shadowOf(v).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        longPress();
        // A hit of unknown type creates no save dialog at all.
        assertNull(a.mDialog);
        LocalServer.RESPONSES.put("/pic.png", new MockResponse().setBody("png-bytes"));
        String pic = LocalServer.start().url("/pic.png").toString();
        String t = pressAndSave(WebView.HitTestResult.IMAGE_TYPE, pic);
        File dir = new File(ImagesUtils.getApkPicRootDir(a));
        // The toast is a seven-character prefix followed by the saved file's path inside the
        // pictures directory.
        assertTrue(t, t.startsWith("图片已保存至：" + dir + "/"));
        // substring(7) drops that seven-character prefix and leaves the path.
        File f = new File(t.substring(7));
        // The saved file holds exactly the bytes the server sent.
        assertEquals("png-bytes", new String(Files.readAllBytes(f.toPath())));
        // An anchor image whose address the server answers with 404 gives the failure toast and
        // saves nothing, so the count below stays at one.
        assertTrue(pressAndSave(WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE, pic.replace("pic", "none")).startsWith("保存失败！"));
        assertEquals(1, pictures());
        longPress();
        // Later long presses show the same dialog again.
        assertTrue(a.mDialog.isShowing());
        a.binding.btnCancel.performClick();
        assertFalse(a.mDialog.isShowing());
    }

    @Test
    public void fileChooserHandsPickedFileToPage() {
        open(MainActivity.class, ALL);
        WebChromeClient c = shadowOf(v).getWebChromeClient();
        List<Object> got = new ArrayList<>();
        // onShowFileChooser returns true to tell the WebView that the app will answer the
        // callback.
        assertTrue(c.onShowFileChooser(v, got::add, null));
        IntentForResult r = nextForResult();
        assertEquals(TagConfig.WEB_FILE, r.requestCode);
        // The started intent is a chooser; the actual picker request is wrapped in EXTRA_INTENT.
        Intent pick = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File f = new File(app.getCacheDir(), "a.png");
        shadowOf(a).receiveResult(r.intent, RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The newer callback receives an array holding the picked Uri.
        assertArrayEquals(new Uri[]{Uri.fromFile(f)}, (Uri[]) got.get(0));
        Uri doc = Uri.parse("content://com.android.providers.media.documents/document/image%3A4412"); // no file path
        c.onShowFileChooser(v, got::add, null);
        shadowOf(a).receiveResult(nextForResult().intent, RESULT_OK, new Intent().setData(doc));
        // A content Uri with no file path behind it is passed on unchanged.
        assertArrayEquals(new Uri[]{doc}, (Uri[]) got.get(1));
        c.openFileChooser(got::add, "image/*", "");
        shadowOf(a).receiveResult(nextForResult().intent, RESULT_OK, new Intent().setData(doc));
        // The older openFileChooser callback receives a single Uri, not an array.
        assertEquals(doc, got.get(2));
        c.openFileChooser(got::add, "image/*", "");
        shadowOf(a).receiveResult(nextForResult().intent, RESULT_CANCELED, null);
        // Cancelling delivers null, so the page's chooser is answered and can open again.
        assertNull(got.get(3));
    }

    @Test
    public void backKeyGoesBackAsksTwiceOrLeavesPayPage() {
        MainActivity m = open(MainActivity.class, ALL);
        ShadowWebView w = shadowOf(v);
        KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        w.setCanGoBack(true);
        // When the web view can go back, the key is consumed and goBack runs once.
        assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, e));
        assertEquals(1, w.getGoBackInvocations());
        // Navigating to a cashier address marks the pay page.
        w.getWebViewClient().shouldOverrideUrlLoading(v, "https://cashier.sandpay.com.cn/pay");
        m.onKeyDown(KeyEvent.KEYCODE_BACK, e);
        // Back on the pay page loads the individual-center address instead of going back, so
        // goBack stays at one.
        assertEquals("https://www.app-site.example/#/individualCenter", loaded(m));
        assertEquals(1, w.getGoBackInvocations());
        w.getWebViewClient().shouldOverrideUrlLoading(v, "http://127.0.0.1/home");
        w.setCanGoBack(false);
        // closeView turns off the double-press exit: the next two presses neither toast nor
        // finish.
        js.closeView("x");
        m.onKeyDown(KeyEvent.KEYCODE_BACK, e);
        m.onKeyDown(KeyEvent.KEYCODE_BACK, e);
        assertNull(toast());
        assertFalse(m.isFinishing());
        js.openView("x");
        // After openView, the first press only shows the exit toast.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, e);
        assertEquals("再按一次退出", toast());
        assertFalse(m.isFinishing());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, e);
        // A second press then finishes the activity.
        assertTrue(m.isFinishing());
    }
}
