/*
 * Holds the share SDK's web media item for ShareUtils to hand on.
 */
package com.talvitro.sharelibrary;

import com.umeng.socialize.media.UMWeb;

/**
 * 分享的内容
 */
public class ShareBean {
    private UMWeb web;

    public ShareBean(UMWeb web) {
        this.web = web;
    }

    public UMWeb getWeb() {
        return web;
    }
}
