/*
 * Process-wide singleton that drives an in-app update. showUpdatesDialog renders the VersionBean
 * given earlier through setBean, and its OK button downloads the APK into the public Downloads
 * folder with FileDownloader. The finished file is checked against this app's package name and
 * signatures, then the system installer is launched and this process is killed. Download callbacks
 * write mCurrentState, and updateUI maps that state onto the dialog binding kept in lastBinding.
 * setBean must come before showUpdatesDialog, and showUpdatesDialog before any download, because
 * the bean and the binding are read without null checks.
 */
package com.mimeza.easy.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mimeza.easy.R;
import com.mimeza.easy.databinding.AppVersionUploadBinding;
import com.mimeza.utils.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

public class UpdatesManager {

    /**
     * Copied from the bean on each dialog show; when true, the OK button does not dismiss the
     * dialog, so the progress row stays visible.
     */
    private boolean isVersionUpdate = false;
    private String fileName = "";

    private static UpdatesManager instance;
    private VersionBean bean;

    /**
     * Replaced on every show; callbacks from an earlier download keep writing to whatever
     * lastBinding holds when they fire.
     */
    private CommonDialog updateDialog;
    private AppVersionUploadBinding lastBinding;
    private File apkFile;
    /**
     * Context from the latest showUpdatesDialog call, used for strings, package checks, the
     * downloader and starting the installer.
     */
    private Context context;

    private final int STATE_SUCCESS = 200;
    private final int STATE_ERROR = 201;
    private final int STATE_DOWNLOADING = 202;
    private final int STATE_HOLD = 203;
    /**
     * 0 means idle; only STATE_DOWNLOADING makes showUpdatesDialog refuse a new dialog.
     */
    private int mCurrentState = 0;
    //安装app requestCode
    public static int REQUEST_CODE_UNKNOWN_APP = 2018;

    private UpdatesManager() {
    }

    public VersionBean getBean() {
        return bean;
    }

    public void setBean(VersionBean bean) {
        this.bean = bean;
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static UpdatesManager getInstance() {
        if (instance == null) {
            instance = new UpdatesManager();
        }
        return instance;
    }

    /**
     * 最外层弹出提示更新的dialog
     */
    public void showUpdatesDialog(Context context) {
        this.context = context;
        // Once progress callbacks have marked a download as active, a second dialog is refused
        // with a toast instead of starting another download.
        if (mCurrentState == STATE_DOWNLOADING){
            ToastUtils.toast(context.getString(R.string.str_zzxz));
            return;
        }
        // Any other state, including a finished or failed download, is reset to idle before the
        // new dialog is built.
        mCurrentState = 0;
        updateDialog = new CommonDialog.Builder(context)
                .setResId(R.layout.app_version_upload)
                .setTouchOutside(false)//点击外部不消失
                .setShape(R.drawable.version_layout_bg)
                .setWidth(0.8f)//获得屏幕宽度的80%
                .setHeight(0.6f)//获得屏幕高度的60%
                .build();

        lastBinding = (AppVersionUploadBinding) updateDialog.getBinding();

        String uploadInfo = bean.getUploadInfo();
        String versionName = bean.getVersionName();
        isVersionUpdate = bean.isVersionUpdate();

        if (!TextUtils.isEmpty(uploadInfo)) {
            // Server text uses "--" as a line separator, e.g. "fix A--fix B" becomes two lines.
            if (uploadInfo.contains("--")) {
                uploadInfo = uploadInfo.replaceAll("--", "\n");
            }

            // Also turns a literal backslash-n pair from escaped text into a real newline.
            if (uploadInfo.contains("\\n")) {
                uploadInfo = uploadInfo.replace("\\n", "\n");
            }
            lastBinding.tvContent.setText(uploadInfo);
        }

        if (!TextUtils.isEmpty(versionName)) {
            // Trims a file-style name to its version part, e.g. app_V1.2.3.apk gives 1.2.3; other
            // names are shown as given.
            if (versionName.contains("_V") && versionName.contains(".apk")) {
                int i1 = versionName.indexOf("_V");
                int i2 = versionName.indexOf(".apk");
                versionName = versionName.substring(i1 + "_V".length(), i2);
            }
            String version = context.getString(R.string.str_zxbb) + " v" + versionName;
            lastBinding.tvVersion.setText(version);
        }


        lastBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isVersionUpdate) updateDialog.dismiss(); //非强制更新时关闭当前对话框

                // Order matters: initFileDownloader sets apkFile, which downloadApk reads, and it
                // first clears leftovers from an earlier attempt.
                initFileDownloader();

                startDownload();
            }
        });
        lastBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss(); //关闭当前对话框
            }
        });
        //安装
        lastBinding.tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only becomes visible after completion; installAPK repeats the package
                // and signature check.
                installAPK();
            }
        });
        updateDialog.show();

    }

    //初始化下载工具
    private void initFileDownloader() {
        // Must run before downloadApk calls FileDownloader.getImpl().
        FileDownloader.setup(context);

        fileName = "huixinyun.apk";
        // Fixed file name, so every download targets the same path; deleteApk removes the old file
        // and any partial temp file so the download starts from zero.
        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        deleteApk();
    }

    //开始下载
    private void startDownload() {
        downloadApk();
    }

    //校验下载的apk与当前应用的包名和签名一致
    private boolean isApkFromSamePublisher() {
        // Each failure path returns false: a missing file, an unreadable archive, an unsigned
        // archive or a different package name.
        if (apkFile == null || !apkFile.exists()) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same number of signatures in the same order, comparing each
            // pair with Signature.equals.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Treated as a mismatch when the running package cannot be looked up.
            return false;
        }
    }

    /**
     * Same handling as a download error: mark the failure, delete the rejected file and refresh
     * the dialog, where STATE_ERROR changes nothing visible.
     */
    private void rejectApk() {
        Log.d("update", "error");
        mCurrentState = STATE_ERROR;
        deleteApk();
        updateUI();
    }

    //安装apk，关闭本软件
    private void installAPK() {
        if (!isApkFromSamePublisher()) {
            rejectApk();
            return;
        }
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when context is not an Activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a content Uri from the FileProvider is used, because file Uris cannot be
        // shared with the installer there. The authority must match the provider declared as
        // package name plus ".fileprovider".
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getPackageName() + ".fileprovider";
            Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
            localIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else if (Build.VERSION.SDK_INT >= 23) {
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);       //添加这一句表示对目标应用临时授权该Uri所代表的文件
            localIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        } else {
            localIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(localIntent);
        // Ends this app right after handing the APK to the installer.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Variant of installAPK with the same check and process kill; it switches to a content Uri
     * above API 23 and omits the persistable grant flag.
     */
    private void installAPK23() {
        if (!isApkFromSamePublisher()) {
            rejectApk();
            return;
        }
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > 23) {
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            localIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(localIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    //下载APK
    private void downloadApk() {
        FileDownloader.getImpl()
                .create(bean.getDownloadUrl())
                .setPath(apkFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("update:", "pending");
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // Shows the progress row with a loading text before the first progress
                        // callback arrives.
                        mCurrentState = STATE_HOLD;
                        updateUI();
                        Log.d("update", "connected");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Set on every callback, so the buttons are hidden again each time.
                        mCurrentState = STATE_DOWNLOADING;
                        updateUI();
                        // Float maths avoids int truncation; e.g. 512 of 2048 bytes gives 25. Without
                        // a known length (totalBytes -1 or 0) 0 is shown.
                        int progress = totalBytes > 0 ? (int) ((1.0f * soFarBytes / totalBytes) * 100) : 0;
                        lastBinding.progressBar.setProgress(progress);
                        lastBinding.tvProgress.setText(progress + "%");
                        Log.d("update", "progress" + progress + "%");
                        // Passes the same percentage and the file to NotionManager on every
                        // update.
                        NotionManager.getInstance().notifyUser(context, progress, apkFile);

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("update", "完成");
                        // State is set first so updateUI reveals the install button; then the
                        // notification is removed and installation starts automatically.
                        mCurrentState = STATE_SUCCESS;
                        // Only the text is set; the bar keeps the last value reported by progress.
                        lastBinding.tvProgress.setText("100%");
                        updateUI();
                        NotionManager.getInstance().remove();
                        installAPK();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("update", "paused");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("update", "error");
                        // Partial and finished files are deleted so the next OK starts afresh.
                        mCurrentState = STATE_ERROR;
                        deleteApk();
                        updateUI();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                })
                .start();
    }

    private void updateUI() {
        // STATE_ERROR and idle change no views, so whatever earlier states set stays as it is.
        switch (mCurrentState) {
            case STATE_SUCCESS:
                lastBinding.tvInstall.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                break;
            case STATE_DOWNLOADING:
                lastBinding.btnOk.setVisibility(View.GONE);
                lastBinding.btnCancel.setVisibility(View.GONE);
                lastBinding.llProgress.setVisibility(View.VISIBLE);
                break;
            case STATE_HOLD:
                lastBinding.llProgress.setVisibility(View.VISIBLE);
                lastBinding.tvProgress.setText(context.getString(R.string.str_ljz));
                break;
            default:
                break;
        }
    }


    private void deleteApk() {
        // apkFile is null until initFileDownloader first runs, so both deletions are guarded;
        // their results are ignored.
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
        // FileDownloader writes to a ".temp" part file until the download completes.
        if (apkFile != null) new File(FileDownloadUtils.getTempPath(apkFile.getAbsolutePath())).delete();
    }
}
