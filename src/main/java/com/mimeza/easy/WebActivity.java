/*
 * Shows a web page from the intent URL, or the base URL when none is given, with the intro video
 * frame hidden. The customer-service bar is shown, and the back icon closes the screen.
 */
package com.mimeza.easy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.utils.HttpConfig;

public class WebActivity extends BaseX5Activity {


    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        isStatusBar = false;
        super.initOnCreate(savedInstanceState);
        // This screen never plays the intro video, so its frame is hidden right after the base
        // setup.
        mBinding.flVideo.setVisibility(View.GONE);
        String webUrl = getIntent().getStringExtra(AppConfig.WEB_URL);
        if (!TextUtils.isEmpty(webUrl)) {
            loadUrl(webUrl);
        } else {
            loadUrl(HttpConfig.BASE_URL);
        }

        mBinding.flKefu.setVisibility(View.VISIBLE);

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
