/*
 * Turns a content Uri into a file path by passing the Uri and Context straight to
 * PhotoUtils.getImagePath.
 */
package com.mimeza.easy.config;

import android.content.Context;
import android.net.Uri;

import com.mimeza.utils.utils.PhotoUtils;

/**
 * 选择文件的 Uri 转成文件路径
 */
public class MediaUtility {

    public static String getPath(Context context, Uri uri) {
        return PhotoUtils.getImagePath(context, uri);
    }
}
