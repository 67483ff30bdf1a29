/*
 * Runs MainActivity against LocalServer's MockWebServer, which answers per path from
 * LocalServer.RESPONSES. drain empties requests left by earlier activities before each test, and
 * clear removes the agreement response afterwards. The tests drive the WebView clients directly to
 * check the progress bar and error layer, the intro video and the login state set through the JS
 * bridge. They also check how the agreement text is fetched, cached and shown when the server
 * fails.
 */
package com.mimeza.easy;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.databinding.AppX5LayoutBinding;
import com.mimeza.easy.databinding.ProtocolLayoutBinding;
import com.mimeza.easy.utils.HttpConfig;
import com.mimeza.easy.version.CommonDialog;
import com.mimeza.utils.utils.SPUtils;
import com.mimeza.utils.utils.cache.ACacheUtils;
import com.mimeza.utils.utils.cache.CacheTag;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** MainActivity's web shell, intro video, agreement dialog and login bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {
    private static final String ABOUT = "/api/about_us";
    /**
     * The server the activity's requests reach; takeRequest and getRequestCount read them from
     * here.
     */
    private final MockWebServer server = LocalServer.start();

    @Before
    public void drain() throws Exception {
        while (server.takeRequest(300, TimeUnit.MILLISECONDS) != null) ;
    }

    @After
    public void clear() {
        LocalServer.RESPONSES.remove(ABOUT);
    }

    private static MainActivity start(Intent i) {
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    private static WebView web(MainActivity m) {
        return (WebView) m.webView.getView();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, then a final assertion, so a
     * timeout fails instead of passing silently.
     */
    private static void until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    private static String text(AppX5LayoutBinding b) {
        return ((TextView) b.flError.findViewById(R.id.tv_content)).getText().toString();
    }

    private String tapAgreement(MainActivity m) {
        m.mBinding.tvXieyi.performClick();
        CommonDialog d = (CommonDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog can be an older dialog, so anything not currently showing counts as no
        // agreement shown and returns null.
        if (d == null || !d.isShowing()) return null;
        ProtocolLayoutBinding p = (ProtocolLayoutBinding) d.getBinding();
        // The text is trimmed, so HTML content such as <p>Terms</p> compares as Terms.
        String s = p.tvMsg.getText().toString().trim();
        p.tvConfirm.performClick();
        assertFalse(d.isShowing());
        return s;
    }

    private static void agreement(String content) {
        // The content is inserted raw into the JSON, so it must contain no quotes or backslashes.
        LocalServer.RESPONSES.put(ABOUT, new MockResponse().setBody("{\"data\":{\"content\":\"" + content + "\"}}"));
    }

    @Test
    public void webShellProgressErrorsReloadAndAdBlock() {
        MainActivity m = start(null);
        AppX5LayoutBinding b = m.mBinding;
        WebView v = web(m);
        ShadowWebView sv = shadowOf(v);
        assertEquals(HttpConfig.BASE_URL, sv.getLastLoadedUrl());
        assertTrue(v.getSettings().getJavaScriptEnabled());
        assertTrue(sv.getJavascriptInterface("android") instanceof BaseX5Activity.AppJsInterface);
        WebChromeClient cc = sv.getWebChromeClient();
        WebViewClient c = sv.getWebViewClient();
        // Progress 40 shows the bar with that value; 100 hides it.
        cc.onProgressChanged(v, 40);
        assertEquals(VISIBLE, b.pBar.getVisibility());
        assertEquals(40, b.pBar.getProgress());
        // An error followed by progress 100 and page finish shows the error layer with the
        // data-error title.
        c.onReceivedError(v, 404, "Not Found", HttpConfig.BASE_URL);
        cc.onProgressChanged(v, 100);
        assertEquals(GONE, b.pBar.getVisibility());
        c.onPageFinished(v, HttpConfig.BASE_URL);
        assertEquals(VISIBLE, b.flError.getVisibility());
        assertEquals(m.getString(R.string.data_error_title), text(b));
        // Tapping the title reloads once, and the next finish without an error hides the layer
        // again.
        b.flError.findViewById(R.id.tv_title).performClick();
        assertEquals(1, sv.getReloadInvocations());
        c.onPageFinished(v, HttpConfig.BASE_URL);
        assertEquals(GONE, b.flError.getVisibility());
        cc.onProgressChanged(v, 40);
        c.onReceivedError(v, -1, "net::ERR_FAILED", HttpConfig.BASE_URL); // finished before 100: no layer yet
        c.onPageFinished(v, HttpConfig.BASE_URL);
        c.onPageStarted(v, HttpConfig.BASE_URL + "next", null); // a link opens the next page, which loads
        cc.onProgressChanged(v, 100);
        c.onPageFinished(v, HttpConfig.BASE_URL + "next");
        assertEquals(GONE, b.flError.getVisibility());

        // A request from the page's own origin is passed through, since null lets the WebView load
        // it.
        assertNull(c.shouldInterceptRequest(v, HttpConfig.BASE_URL + "app.js"));
        // With no active network, an outside script request gets an empty response and the error
        // layer switches to the network message.
        shadowOf((ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebResourceResponse r = c.shouldInterceptRequest(v, "https://pagead2.googlesyndication.com/ads.js");
        assertNull(r.getData());
        assertNull(r.getMimeType());
        assertEquals(VISIBLE, b.flError.getVisibility());
        assertEquals(m.getString(R.string.net_error_msg), text(b));
    }

    @Test
    public void introVideoRegisterLoginAndBridge() {
        MainActivity m = start(null);
        AppX5LayoutBinding b = m.mBinding;
        ShadowWebView sv = shadowOf(web(m));
        // On first start the intro video is shown from the app's raw rv_video resource.
        assertEquals(VISIBLE, b.flVideo.getVisibility());
        assertEquals("android.resource://com.mimeza.easy/raw/" + R.raw.rv_video, shadowOf(b.videoView).getVideoURIString());
        b.tvRegister.performClick();
        assertEquals(HttpConfig.BASE_URL + "regist", sv.getLastLoadedUrl());
        assertEquals(GONE, b.flVideo.getVisibility());

        BaseX5Activity.AppJsInterface js = (BaseX5Activity.AppJsInterface) sv.getJavascriptInterface("android");
        // login persists isLogin, so a newly started activity skips the video; appPlay clears it
        // and brings the video back on this instance.
        js.login(null);
        assertEquals(true, SPUtils.get("isLogin", false));
        assertEquals(GONE, start(null).mBinding.flVideo.getVisibility());
        js.appPlay(null);
        assertEquals(false, SPUtils.get("isLogin", true));
        assertEquals(VISIBLE, b.flVideo.getVisibility());
        b.tvLogin.performClick();
        assertEquals(HttpConfig.BASE_URL, sv.getLastLoadedUrl());
        assertEquals(GONE, b.flVideo.getVisibility());

        // An intent carrying WEB_URL loads that address and skips the video.
        MainActivity page = start(new Intent().putExtra(AppConfig.WEB_URL, "http://127.0.0.1/page"));
        assertEquals("http://127.0.0.1/page", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(GONE, page.mBinding.flVideo.getVisibility());
    }

    @Test
    public void agreementFetchedWithHeadersCachedAndShownOffline() throws Exception {
        agreement("<p>Terms</p>");
        MainActivity m = start(null);
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        // The fetch carries call_index=agreement and a lang_id, plus the clientprogram and
        // language headers.
        assertEquals(ABOUT, r.getRequestUrl().encodedPath());
        assertEquals("agreement", r.getRequestUrl().queryParameter("call_index"));
        assertNotNull(r.getRequestUrl().queryParameter("lang_id"));
        assertEquals("2", r.getHeader("clientprogram"));
        assertEquals("zh-cn", r.getHeader("language"));
        // The response is cached under ABOUT_US before the tap, so the dialog can show it.
        until(() -> ACacheUtils.getInstance().getCacheData(m, CacheTag.ABOUT_US) != null);
        assertEquals("Terms", tapAgreement(m));

        // With the server now failing, a new activity still requests the text but shows the cached
        // copy. The tap makes no further request.
        LocalServer.RESPONSES.put(ABOUT, new MockResponse().setResponseCode(500));
        MainActivity m2 = start(null);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        assertEquals("Terms", tapAgreement(m2));
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedAgreementShowsNothingAndTapRetries() throws Exception {
        // No canned response is set, so the first fetch fails and nothing is cached.
        MainActivity m = start(null);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        int count = server.getRequestCount();
        // A tap with nothing cached shows no dialog but sends exactly one retry.
        assertNull(tapAgreement(m));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        assertEquals(count + 1, server.getRequestCount());
        agreement("Again");
        // Even after a response is set, this tap only starts the fetch; the text is shown on the
        // next tap, once it is cached.
        assertNull(tapAgreement(m));
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        until(() -> ACacheUtils.getInstance().getCacheData(m, CacheTag.ABOUT_US) != null);
        assertEquals("Again", tapAgreement(m));
    }
}
