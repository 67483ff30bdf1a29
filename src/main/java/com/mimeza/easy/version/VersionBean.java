/*
 * Plain holder for an update check result: the description text, the version name, whether an
 * update is flagged, and the download URL. Each is read and written through a getter and setter
 * pair with no checks.
 */
package com.mimeza.easy.version;

/**
 * 版本更新信息
 */
public class VersionBean {
    private String uploadInfo;
    private String versionName;
    private boolean versionUpdate;
    private String downloadUrl;

    public String getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(String uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isVersionUpdate() {
        return versionUpdate;
    }

    public void setVersionUpdate(boolean versionUpdate) {
        this.versionUpdate = versionUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
