/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. It is not the SDK:
 * it hands the shared link to the platform's app when that app is installed and reports to the
 * listener (start, then result), or reports an error when it is not installed.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
