/*
 * Shares a ShareBean's web item to one platform through the share SDK, reporting the outcome to
 * the given listener.
 */
package com.talvitro.sharelibrary;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享工具: 通过分享 SDK 把内容分享到指定平台
 */
public class ShareUtils {

    public static void startShare(Activity activity, ShareBean shareBean, SHARE_MEDIA media, UMShareListener listener) {
        // The builder is configured with platform, media and callback before share() starts the
        // share.
        new ShareAction(activity)
                .setPlatform(media)
                .withMedia(shareBean.getWeb())
                .setCallback(listener)
                .share();
    }
}
