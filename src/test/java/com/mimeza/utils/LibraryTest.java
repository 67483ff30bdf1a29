/*
 * Robolectric tests of the utility library: the file cache with and without expiry, and photo
 * results reaching LibActivity.photoResult. They also cover network queries, toast reuse, a
 * countdown, typed preferences, tagged logging and CircleArcView's rotation and arc. The timed
 * tests advance the main looper with idle() instead of waiting in real time.
 */
package com.mimeza.utils;

import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.Looper;
import android.widget.Toast;

import com.mimeza.utils.base.LibActivity;
import com.mimeza.utils.utils.*;
import com.mimeza.utils.utils.cache.ACacheUtils;
import com.mimeza.utils.widget.CircleArcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;

import static android.app.Activity.RESULT_OK;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    Context app = RuntimeEnvironment.getApplication();

    /**
     * Steps the clock 10 ms at a time so delayed work runs near its due time, and rounds up:
     * idle(5) advances 10 ms.
     */
    static void idle(long ms) {
        for (; ms > 0; ms -= 10) shadowOf(Looper.getMainLooper()).idleFor(10, MILLISECONDS);
    }

    /**
     * Records the path LibActivity passes to photoResult so tests can read it.
     */
    public static class Pics extends LibActivity {
        String path;
        public void photoResult(String p) { path = p; }
    }

    @Test
    public void cache() throws Exception {
        ACacheUtils c = ACacheUtils.getInstance();
        // Stored with no expiry, for one second and for one day, in that order.
        c.saveCacheData(app, "a\nb", "k");
        c.saveCacheSecond(app, "s", "ks", 1);
        c.saveCacheDay(app, "d", "kd", 1);
        assertEquals("a\nb", c.getCacheData(app, "k"));
        assertEquals("s", c.getCacheData(app, "ks"));
        assertNull(c.getCacheData(app, "none"));
        Thread.sleep(1100);
        assertNull(c.getCacheData(app, "ks"));
        assertEquals("d", c.getCacheData(app, "kd"));
        // The file holds a timestamp, the lifetime in seconds and the value, so one day is stored
        // as 1 × 86400.
        assertTrue(new String(Files.readAllBytes(app.getCacheDir().toPath().resolve("ACache/kd"))).matches("\\d+,86400\nd"));
    }

    @Test
    public void photoResults() throws Exception {
        Pics a = Robolectric.buildActivity(Pics.class).setup().get();
        a.startActivityForResult(new Intent(Intent.ACTION_PICK), 111);
        // Delivered with the request code 111 used above; a file URI yields its plain path.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("/sdcard/a.jpg", a.path);
        File f = new File(app.getCacheDir(), "cam.jpg");
        f.createNewFile();
        // The camera result reads this static URI, which is reset at the end so other tests do not
        // see it.
        PhotoUtils.imageUri = Uri.fromFile(f);
        a.onActivityResult(211, RESULT_OK, null);
        assertEquals(f.getPath(), a.path);
        // A result code other than RESULT_OK deletes the captured file.
        a.onActivityResult(211, 0, null);
        assertFalse(f.exists());
        PhotoUtils.imageUri = null;
    }

    @Test
    public void utils() {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, TYPE_WIFI, 0, true, true);
        cm.setActiveNetworkInfo(wifi);
        cm.setNetworkInfo(TYPE_WIFI, wifi);
        // Wi-Fi is connected and mobile has no info, so only the Wi-Fi checks pass.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertTrue(NetTool.isNetworkConnected() && NetTool.isWifiConnected() && !NetTool.isMobileConnected());
        assertEquals(TYPE_WIFI, NetTool.getConnectedType());
        cm.setActiveNetworkInfo(null);
        assertFalse(NetTool.isNetworkConnected());
        // With no active network the type is -1.
        assertEquals(-1, NetTool.getConnectedType());

        ToastUtils.toast("a");
        Toast t = ShadowToast.getLatestToast();
        ToastUtils.toastlong("b");
        // One Toast is reused, so later calls only change its text and duration.
        assertSame(t, ShadowToast.getLatestToast());
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
        ToastUtils.toast("c");
        assertEquals(Toast.LENGTH_SHORT, t.getDuration());

        boolean[] done = {false};
        // The callback is due at 3000 ms, so it has not run at 2900 ms but has by 3100 ms.
        SkipTimeUtils s = new SkipTimeUtils(3000, 1000);
        s.setBack(() -> done[0] = true);
        s.start();
        idle(2900);
        assertFalse(done[0]);
        idle(200);
        assertTrue(done[0]);

        // Keys k0 to k4 cover string, int, boolean, float and long; get returns the default until
        // put stores a value.
        Object[] def = {"", 0, false, 0f, 0L}, val = {"s", 7, true, 1.5f, 9L};
        for (int i = 0; i < 5; i++) {
            assertEquals(def[i], SPUtils.get("k" + i, def[i]));
            SPUtils.put("k" + i, val[i]);
            assertEquals(val[i], SPUtils.get("k" + i, def[i]));
        }

        LogUtils.d("x");
        LogUtils.e("y");
        String log = "";
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogUtils")) log += l.type + l.msg;
        // Entries are log priority then message: 3 is Log.DEBUG and 6 is Log.ERROR.
        assertEquals("3x6y", log);
    }

    @Test
    public void circleArcView() {
        // While paused, frame callbacks run only as idle() moves the looper clock.
        ShadowChoreographer.setPaused(true);
        CircleArcView v = new CircleArcView(app);
        idle(250);
        float r = v.getRotation();
        // The view starts rotating when constructed.
        assertTrue(r > 45);
        // A play while running pauses, so the angle holds; the next play resumes at about 90° per
        // 250 ms.
        v.play();
        idle(250);
        assertEquals(r, v.getRotation(), 0);
        v.play();
        idle(250);
        assertEquals(r + 90, v.getRotation(), 15);
        // Stop carries the rotation to 360 within 100 ms, and play then resets it to 0.
        v.stop();
        idle(100);
        assertEquals(360, v.getRotation(), 0);
        v.play();
        assertEquals(0, v.getRotation(), 0);
        v.draw(new Canvas()); // not laid out yet: no size

        v.layout(0, 0, 100, 100);
        Canvas c = new Canvas();
        v.draw(c);
        ShadowCanvas.ArcPaintHistoryEvent arc = shadowOf(c).getDrawnArc(0);
        // At 100×100 the oval is inset 5 on each side.
        assertEquals(new RectF(5, 5, 95, 95), arc.oval);
        assertEquals(160f, arc.sweepAngle, 0);
        assertEquals(0xA9BF72FC, arc.paint.getColor());
    }
}
