/*
 * Shows an APK's download progress in one ongoing notification and removes it on request. A lazily
 * created singleton keeps the NotificationManager. The manager is set up on the first notifyUser
 * call, together with a low-importance channel on API 26 and above. Later calls rebuild the
 * notification under the same id, so it replaces the previous one. remove does nothing before the
 * first notifyUser.
 */
package com.mimeza.easy.version;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mimeza.easy.R;

import java.io.File;

/**
 * 下载进度通知栏
 */
public class NotionManager {

    private static final int NOTIFY_ID = 2018;
    private static final String CHANNEL_ID = "app_update";

    private static NotionManager instance;
    private NotificationManager manager;

    private NotionManager() {
    }

    public static NotionManager getInstance() {
        if (instance == null) {
            instance = new NotionManager();
        }
        return instance;
    }

    //显示或刷新下载进度
    public void notifyUser(Context context, int progress, File apk) {
        if (manager == null) {
            manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.str_zzxz), NotificationManager.IMPORTANCE_LOW);
                manager.createNotificationChannel(channel);
            }
        }
        // progress is on a 0 to 100 scale: a value of 40 fills 40 percent of the bar and the text
        // ends in " 40%". setOngoing keeps the user from swiping it away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(apk.getName())
                .setContentText(context.getString(R.string.str_zzxz) + " " + progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    //移除通知
    public void remove() {
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
