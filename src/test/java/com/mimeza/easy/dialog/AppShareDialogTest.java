/*
 * Robolectric tests that show AppShareDialog, click its views and check what each click does.
 * Every platform click and the close view dismiss the dialog, and the four platforms reach the
 * callback in click order. With a ShareBean and listener, a click sends the link to the platform's
 * app when it is installed and reports an error when it is not.
 */
package com.mimeza.easy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;

import com.talvitro.sharelibrary.ShareBean;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.lang.reflect.Proxy;
import java.util.*;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShareDialogTest {
    /**
     * Built through its full lifecycle so the dialog has a live window to show in.
     */
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void platformGoesToListenerAndCloses() {
        List<Object> got = new ArrayList<>();
        // The callback's second argument is the chosen platform, which is recorded in order.
        AppShareDialog d = new AppShareDialog(a, (b, m, l) -> got.add(m));
        d.show();
        assertEquals(Gravity.BOTTOM, d.mDialog.getWindow().getAttributes().gravity);
        // The close view is clicked last and reports nothing, so four platforms are expected from
        // five clicks.
        for (View v : asList(d.binding.llWechat, d.binding.llFriend, d.binding.llQq, d.binding.llZone, d.binding.ivClose1)) {
            // Each click dismisses the dialog, so it is shown again before every click.
            d.show();
            assertTrue(d.mDialog.isShowing());
            v.performClick();
            assertFalse(d.mDialog.isShowing());
        }
        assertEquals(asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE), got);
    }

    @Test
    public void sharesBeanToInstalledApp() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Both WeChat targets share this package, so WEIXIN_CIRCLE finds an app while QQ, under
        // another package, does not.
        shadowOf(a.getPackageManager()).installPackage(wx);
        StringBuilder log = new StringBuilder();
        // Every listener call logs its method name and first argument, the platform, with a
        // trailing space.
        UMShareListener l = (UMShareListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UMShareListener.class}, (o, m, x) -> log.append(m.getName()).append(x[0]).append(' '));
        AppShareDialog d = new AppShareDialog(a, new ShareBean(new UMWeb("http://127.0.0.1/s")), l);
        d.show();
        d.binding.llFriend.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm http://127.0.0.1/s",
                sent.getAction() + " " + sent.getPackage() + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
        d.show();
        d.binding.llQq.performClick();
        // The QQ share stops after onError, so no second intent is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        // A successful share reports onStart before onResult; a failed share reports onError
        // alone.
        assertEquals("onStartWEIXIN_CIRCLE onResultWEIXIN_CIRCLE onErrorQQ ", log.toString());
    }
}
