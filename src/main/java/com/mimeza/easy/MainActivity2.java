/*
 * Hosts the main web page and, when no URL comes in the intent, plays a looping bundled intro
 * video over it for users who are not logged in. The agreement text is read from the local cache
 * first and then refreshed from the network; a fresh response is written back to that cache. The
 * login and register buttons hide the video and navigate the page, and the agreement button shows
 * that text in a lazily built dialog. openExit clears the login flag and brings the video back.
 * The back key handles a pay-page state, web history and a press-twice-to-exit rule.
 */
package com.mimeza.easy;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mimeza.easy.base.BaseX5Activity;
import com.mimeza.easy.bean.AboutUsBean;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.databinding.ProtocolLayoutBinding;
import com.mimeza.easy.net.HttpBuilder;
import com.mimeza.easy.net.HttpCallback;
import com.mimeza.easy.utils.HttpConfig;
import com.mimeza.easy.version.CommonDialog;
import com.mimeza.utils.utils.LogUtils;
import com.mimeza.utils.utils.SPUtils;
import com.mimeza.utils.utils.cache.ACacheUtils;
import com.mimeza.utils.utils.cache.CacheTag;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class MainActivity2 extends BaseX5Activity {

    /**
     * Points at the bundled raw video; built in initVideo and reused whenever playback restarts.
     */
    private Uri videoUri;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first such press.
     */
    private long firstClick;
    /**
     * Agreement data; stays null until the cache or the network supplies it, and showXieYi needs
     * it to be non-null.
     */
    private AboutUsBean.DataBean usBean;
    /**
     * Built once in showXieYi and reused; onSuccess checks it to decide whether to show the
     * agreement again.
     */
    CommonDialog dialog;
    ProtocolLayoutBinding binding;

    private WebView webView1;

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        isStatusBar = false;
        super.initOnCreate(savedInstanceState);
        String webUrl = getIntent().getStringExtra(AppConfig.WEB_URL);
        // A passed URL means a direct page visit, so the intro video and the agreement fetch are
        // both skipped.
        if (!TextUtils.isEmpty(webUrl)) {
            loadUrl(webUrl);
            isShowVideo(false);
            mBinding.flVideo.setVisibility(View.GONE);
        } else {
            loadUrl(HttpConfig.BASE_URL);
            initVideo();
            // The cache is read before the request so a stored agreement is usable at once; the
            // network result then overwrites it.
            getCacheAboutUs();
            getAboutUs();
        }
        initLocation();
    }

    private void getCacheAboutUs() {
        // A missing or malformed cache entry leaves usBean null; parse errors are only logged.
        String result = ACacheUtils.getInstance().getCacheData(this, CacheTag.ABOUT_US);
        try {
            if (!TextUtils.isEmpty(result)) {
                AboutUsBean aboutUsBean = new Gson().fromJson(result, AboutUsBean.class);
                usBean = aboutUsBean.getData();
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    private void initVideo() {
        // The intro video only plays while the stored login flag is false; otherwise the video
        // frame is hidden and playback stopped.
        isLogin = (Boolean) SPUtils.get("isLogin", false);
        videoUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.rv_video);
        if (null != videoUri && !isLogin) {
            // Stores the string "isFirst" under the AppConfig.isFirst key, the same key
            // SplashActivity reads at start.
            SPUtils.put(AppConfig.isFirst, "isFirst");
            LogUtils.e("isFirst is true");
            setupVideo();
        } else {
            isShowVideo(false);
        }
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl(HttpConfig.BASE_URL);
                isShowVideo(false);
            }
        });
        mBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(HttpConfig.BASE_URL + "regist");
                isShowVideo(false);
            }
        });
        mBinding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no agreement loaded yet, a click only starts a fetch. onSuccess then shows
                // the dialog only if it was built before and is closed.
                if (usBean == null) {
                    getAboutUs();
                } else {
                    showXieYi();
                }

            }
        });
    }

    /**
     * Hiding also stops playback, so the video does not keep running behind the page; showing only
     * changes visibility.
     */
    private void isShowVideo(boolean isShow) {
        if (isShow) {
            mBinding.flVideo.setVisibility(View.VISIBLE);
        } else {
            stopPlaybackVideo();
            mBinding.flVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (returns true), even when isGoBack is false and nothing
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.e(mCity);
            // The pay-page state (1) is moved to 2 and replaced by a fresh MainActivity on the
            // personal-center page, closing this screen.
            if (isPayUrl == 1) {
                isPayUrl = 2;
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra(AppConfig.WEB_URL, "https://www.portal.example/#/individualCenter");
                startActivity(intent);
                finish();
            } else {
                if (isGoBack) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        // Double-press exit: a press at t=10000 ms with firstClick 0 shows the
                        // toast and records 10000. A second press at 11500 ms is only 1500 ms
                        // later, so the screen finishes.
                        if (System.currentTimeMillis() - firstClick > 2000) {
                            firstClick = System.currentTimeMillis();
                            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_LONG).show();
                        } else {
                            finish();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        stopPlaybackVideo();
    }


    private void setupVideo() {
        // Once prepared, the video is scaled to fill the frame with cropping and started.
        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                mBinding.videoView.start();
            }
        });
        // Restarting on completion makes the intro video loop.
        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                reStartVideo();
            }
        });
        mBinding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlaybackVideo();
                return true;
            }
        });
        startPlaybackVideo();
    }

    private void reStartVideo() {
        mBinding.videoView.start();
    }

    private void startPlaybackVideo() {
        try {
            // The frame is made visible before the URI is set and playback starts.
            mBinding.flVideo.setVisibility(View.VISIBLE);
            mBinding.videoView.setVideoURI(videoUri);
            mBinding.videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback on return only when it is not already playing; onPause pauses it when
        // the player allows pausing.
        if (!mBinding.videoView.isPlaying()) {
            mBinding.videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBinding.videoView.canPause()) {
            mBinding.videoView.pause();
        }
    }

    private void stopPlaybackVideo() {
        try {
            mBinding.videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openExit(Object object) {
        super.openExit(object);
        isLogin = false;
        SPUtils.put("isLogin", false);
        // The view changes are posted to the UI thread. setupVideo reattaches the listeners and
        // starts playback, and isShowVideo(true) makes the frame visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupVideo();
                isShowVideo(true);
            }
        });
    }

    private void getAboutUs() {
        Map<String, Object> params = new HashMap<>();
        // Requests the "agreement" entry. A failed request is ignored, so any cached usBean stays
        // in use.
        params.put("call_index", "agreement");
        params.put("lang_id", "1iBHPD4uK7xuDt5epLIN9GFDQDDu1hS2");
        HttpCallback<AboutUsBean> callback = new HttpCallback<AboutUsBean>(this, this) {
            @Override
            protected void onSuccess(AboutUsBean aboutUsBean) {
                if (null != aboutUsBean) {
                    usBean = aboutUsBean.getData();
                    if (usBean != null) {
                        // The whole response is cached, and only when it holds data, so an empty
                        // reply never replaces a good cached copy.
                        String result = new Gson().toJson(aboutUsBean);
                        ACacheUtils.getInstance().saveCacheData(MainActivity2.this, result, CacheTag.ABOUT_US);
                        if (dialog != null && !dialog.isShowing()) {
                            showXieYi();
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e) {
            }
        };
        startRequest(HttpBuilder.httpService.getAboutUs(params), callback);
    }

    private void showXieYi() {
        // Built on first use with width and height factors 0.8 and 0.65; its layout binding is
        // kept for later text updates.
        if (dialog == null) {
            dialog = new CommonDialog.Builder(this)
                    .setResId(R.layout.protocol_layout)
                    .setShape(R.drawable.dialog_circle_shape)
                    .setWidth(0.8f)
                    .setHeight(0.65f)
                    .setAnimResId(R.style.dialog_in_out)
                    .setGravity(Gravity.CENTER)
                    .build();
            binding = (ProtocolLayoutBinding) dialog.getBinding();
        }
        // The agreement content is HTML and is rendered into styled text; calling this with usBean
        // null would fail here.
        binding.tvMsg.setText(Html.fromHtml(usBean.getContent()));
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
