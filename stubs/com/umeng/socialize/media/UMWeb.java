/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. It is not the SDK:
 * it hands the shared link to the platform's app when that app is installed and reports to the
 * listener (start, then result), or reports an error when it is not installed.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
