/*
 * Exercises UpdatesManager's update dialog against a MockWebServer that acts as a file server,
 * with FileDownloader's service bound in the same process. setUp wires the service binder into the
 * application, hands the snapshot flow back to the app side, fakes space stats for the downloads
 * directory and installs the dispatcher. Each test builds a VersionBean pointing at the server,
 * shows the dialog, clicks and then polls with until while the download runs on background
 * threads. until is also used by ShellScreensTest.
 */
package com.mimeza.easy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.mimeza.easy.version.UpdatesManager;
import com.mimeza.easy.version.VersionBean;
import com.mimeza.easy.version.ssl.OkHttp3Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The update dialog downloads through FileDownloader and OkHttp3Connection. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesManagerTest {
    /**
     * Length of every full body and the total the range trial reports.
     */
    private static final int SIZE = 200000;
    private final MockWebServer server = new MockWebServer();
    private final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    /**
     * The finished file and the in-progress file written next to it during a download.
     */
    private final File apk = new File(dir, "huixinyun.apk"), part = new File(dir, "huixinyun.apk.temp");
    private Application app;
    private Activity activity;

    /**
     * Between checks it idles the main looper for 20 ms of virtual time and sleeps 20 ms of real
     * time, so both posted UI work and background threads advance. It fails after 300 rounds,
     * about 6 s of wall time.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(20, MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The service is created directly and its binder is registered for that component, so
        // FileDownloader's bind completes without a separate process.
        FileDownloadService.SeparateProcessService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // One JVM: the service's handler took over the snapshot flow; give it back to the app side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Registers space stats for the downloads directory, giving any free-space check before
        // writing numbers to read.
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) { // answers FileDownloader's range trial as a file server
                // A request for only the first byte gets 206 with SIZE after the slash in
                // Content-Range, telling the client that ranges work and the total length.
                if ("bytes=0-0".equals(r.getHeader("Range")))
                    return new MockResponse().setResponseCode(206).setHeader("Content-Range", "bytes 0-0/" + SIZE).setBody("P");
                // Full requests get SIZE zero bytes at 20000 bytes per 100 ms after a 300 ms
                // header delay. That makes 200000 / 20000 = 10 chunks, about 1 s, which leaves
                // time to see partial progress.
                MockResponse body = new MockResponse().setBody(new Buffer().write(new byte[SIZE]))
                        .throttleBody(20000, 100, MILLISECONDS).setHeadersDelay(300, MILLISECONDS);
                // Only /cut drops the connection partway through the body, for the failure test.
                return r.getPath().equals("/cut") ? body.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : body;
            }
        });
        // A plain Activity hosts the dialog, so nothing else from the app is on screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Unbinds the in-process service and stops the server after each test.
        FileDownloader.getImpl().unBindService();
        server.shutdown();
    }

    /**
     * Replaces the manager's bean and shows its dialog. It returns the latest dialog, which is the
     * new one unless the manager declines to build one.
     */
    private Dialog show(String path, boolean forced) {
        VersionBean bean = new VersionBean();
        // Both the "--" separator and the escaped \n end up as line breaks in the shown content,
        // as the first test asserts.
        bean.setUploadInfo("新功能--修复\\n优化");
        bean.setVersionName("app_V1.2.3.apk");
        bean.setVersionUpdate(forced);
        bean.setDownloadUrl(server.url(path).toString());
        UpdatesManager.getInstance().setBean(bean);
        UpdatesManager.getInstance().showUpdatesDialog(activity);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void forcedUpdateDownloadsThroughOkHttpAndRejectsForeignApk() throws Exception {
        Dialog d = show("/app.apk", true);
        assertEquals("新功能\n修复\n优化", text(d, R.id.tv_content));
        assertEquals(app.getString(R.string.str_zxbb) + " v1.2.3", text(d, R.id.tv_version));
        d.findViewById(R.id.btn_ok).performClick();
        // A forced update keeps the dialog open after OK while the download runs.
        assertTrue(d.isShowing());
        until(() -> text(d, R.id.tv_progress).equals(app.getString(R.string.str_ljz)));
        // A one- or two-digit percentage from 1 to 99 proves a partial state was seen before
        // completion.
        until(() -> text(d, R.id.tv_progress).matches("[1-9]\\d?%"));
        assertEquals(View.GONE, d.findViewById(R.id.btn_ok).getVisibility());
        Notification n = notifications().get(0);
        assertEquals("huixinyun.apk", shadowOf(n).getContentTitle().toString());
        assertTrue(shadowOf(n).getContentText().toString().endsWith("%"));
        // Showing again mid-download only toasts and keeps the existing dialog as the latest.
        UpdatesManager.getInstance().showUpdatesDialog(activity);
        assertEquals(app.getString(R.string.str_zzxz), ShadowToast.getTextOfLatestToast());
        assertSame(d, ShadowDialog.getLatestDialog());

        until(() -> d.findViewById(R.id.tv_install).getVisibility() == View.VISIBLE);
        assertEquals("100%", text(d, R.id.tv_progress));
        // The all-zero body reaches 100%, but its notification is removed, no file remains at the
        // target path and no install activity is started.
        assertTrue(notifications().isEmpty());
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Connections for downloads are created as OkHttp3Connection.
        assertTrue(CustomComponentHolder.getImpl().createConnection(server.url("/").toString()) instanceof OkHttp3Connection);

        // A later non-forced show builds a new dialog, and cancel closes it.
        Dialog again = show("/app.apk", false);
        assertNotSame(d, again);
        again.findViewById(R.id.btn_cancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void failedDownloadDeletesPartFile() throws Exception {
        // A non-forced dialog closes as soon as OK is tapped.
        Dialog d = show("/cut", false);
        d.findViewById(R.id.btn_ok).performClick();
        assertFalse(d.isShowing());
        // The .temp file appears while data arrives and is removed after the disconnect, and
        // nothing is left at the final path.
        until(part::exists);
        until(() -> !part.exists());
        assertFalse(apk.exists());
        // A new dialog is built afterwards, so the failed task no longer counts as a running
        // download.
        assertNotSame(d, show("/cut", false));
    }
}
