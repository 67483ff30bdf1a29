/*
 * Application class that runs the base setup from LibApps, then calls
 * FileDownloaderHelper.initInDownloadProcess with this application.
 */
package com.mimeza.easy;

import com.mimeza.easy.version.ssl.FileDownloaderHelper;
import com.mimeza.utils.LibApps;

public class App extends LibApps {

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloaderHelper.initInDownloadProcess(this);
    }
}
