/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. It is not the SDK:
 * it hands the shared link to the platform's app when that app is installed and reports to the
 * listener (start, then result), or reports an error when it is not installed.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
