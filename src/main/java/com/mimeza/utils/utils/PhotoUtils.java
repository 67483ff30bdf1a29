/*
 * Resolves an image Uri to a file path and deletes the image behind a Uri, handling only the
 * "file" and "content" schemes; the static imageUri field holds a camera output Uri for another
 * class to read later.
 */
package com.mimeza.utils.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册、照相机图片工具
 *
 */
public class PhotoUtils {
    /**
     * 照相机拍照保存的图片Uri，LibActivity在拍照返回时读取
     */
    public static Uri imageUri;

    /**
     * 根据图片Uri获取图片路径
     *
     * @param context 上下文
     * @param uri     图片Uri
     * @return 图片路径，取不到时返回null
     */
    public static String getImagePath(Context context, Uri uri) {
        // getScheme returns null for a Uri without a scheme, so equals on the literal gives false
        // and such a Uri falls through to null.
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        if ("content".equals(scheme)) {
            String path = null;
            // Asks the provider for the DATA column only.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider lacks the column, and moveToFirst is
                // false for an empty result; either way path stays null.
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
                // The cursor is closed on every path that opened it.
                cursor.close();
            }
            return path;
        }
        return null;
    }

    /**
     * 删除Uri对应的图片
     *
     * @param context 上下文
     * @param uri     图片Uri
     */
    public static void deleteImageUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            context.getContentResolver().delete(uri, null, null);
        } else if ("file".equals(scheme)) {
            // Any other scheme matches neither branch and nothing is deleted.
            new File(uri.getPath()).delete();
        }
    }
}
