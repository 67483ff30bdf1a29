/*
 * Shows a payment web page from the intent URL, falling back to the base URL, with the video frame
 * hidden. The customer-service bar is relabelled for this flow, and the back icon closes the
 * screen. Closing it posts an event to EventBus subscribers.
 */
package com.mimeza.easy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.config.EventBusBean;
import com.mimeza.easy.utils.HttpConfig;
import com.mimeza.utils.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebPayActivity extends BaseX5Activity {

    /**
     * Matches a single CJK ideograph in the range U+4E00 to U+9FA5.
     */
    Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        isStatusBar = false;
        super.initOnCreate(savedInstanceState);
        mBinding.flVideo.setVisibility(View.GONE);
        String webUrl = getIntent().getStringExtra(AppConfig.WEB_URL);
        if (!TextUtils.isEmpty(webUrl)) {
            // A passed URL goes straight to the binding's web view, while the fallback goes
            // through the base loadUrl.
            mBinding.webView.loadUrl(webUrl);
        } else {
            loadUrl(HttpConfig.BASE_URL);
        }
        LogUtils.e(webUrl);
        mBinding.flKefu.setVisibility(View.VISIBLE);
        mBinding.tvKefu.setText(getString(R.string.str_xszf));

        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces each matched ideograph with its GBK percent-encoding and leaves other characters as
     * they are. For example, "a中" becomes "a%D6%D0". On an encoding error the partly converted URL
     * is returned.
     */
    private String getEncode(String url) {
        try {
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                String tmp = matcher.group();
                url = url.replaceAll(tmp, URLEncoder.encode(tmp, "gbk"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    protected void onDestroy() {
        // The event is posted before the base teardown, so subscribers hear about it every time
        // this screen closes.
        EventBus.getDefault().post(new EventBusBean(123));
        super.onDestroy();
    }
}
