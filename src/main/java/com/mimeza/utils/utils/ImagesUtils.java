package com.mimeza.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 *
 */
public class ImagesUtils {

    /**
     * 保存图片到相册目录，并通知相册更新
     *
     * @param bitmap  图片
     * @param name    文件名(不带后缀)
     * @param context 上下文
     */
    public static void saveBitmap(Bitmap bitmap, String name, Context context) {
        File dir = new File(getApkPicRootDir(context));
        if (!dir.exists()) {
            // The mkdirs() result is not checked; a failure shows up as the FileNotFoundException
            // caught below.
            dir.mkdirs();
        }
        // A file with the same name is overwritten.
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // 100 is the highest JPEG quality. JPEG keeps no alpha channel, so transparency is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A failed write is only printed; the caller is not told and no broadcast is sent.
            e.printStackTrace();
            return;
        }
        // 用广播通知相册进行更新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 图片保存目录
     *
     * @param context 上下文
     * @return 系统相册(Pictures)目录路径
     */
    public static String getApkPicRootDir(Context context) {
        // The context is not used. The path is the shared public Pictures folder, not an
        // app-private one.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * 把View绘制成Bitmap
     *
     * @param view 要截图的View
     * @return 图片，View还没有宽高时返回null
     */
    public static Bitmap getViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet has no size and cannot be drawn.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080 x 1920 view needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
