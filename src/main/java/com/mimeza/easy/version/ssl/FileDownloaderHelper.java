package com.mimeza.easy.version.ssl;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FileDownloaderHelper {

    /**
     * connection max connect timeout.
     */
    private static final int CONNECT_TIMEOUT = 30;

    /**
     * connection max read timeout.
     */
    private static final int READ_TIMEOUT = 300;

    /**
     * connection max write timeout.
     */
    private static final int WRITE_TIMEOUT = 300;

    /**
     * call in application onCreate() single process.
     *
     * @param context context
     */
    public static void setup(final Application context) {
        FileDownloader.setup(context);
    }

    /**
     * call in any process.
     *
     * @param context context
     */
    public static void initInDownloadProcess(final Application context) {
        // Connect waits at most 30 seconds, while read and write each allow 300 seconds, so a slow
        // large download is not cut off mid-transfer.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        // The SSL settings must be applied to the builder before it is handed to the connection
        // creator below, or the downloader's connections would not get them.
        SSLTrustManager.addVerify(builder);

        FileDownloader.setupOnApplicationOnCreate(context)
                .connectionCreator(new OkHttp3Connection.Creator(builder))
                .commit();
    }
}
