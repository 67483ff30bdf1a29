/*
 * Runs a web-view shell on BaseX5Activity. At creation it either loads a URL passed in the intent,
 * or loads the saved or default server URL, plays a looping intro video when the user is logged
 * out, and fetches the agreement text from cache and then the network. usBean is filled by both
 * the cache and the network and is read when the agreement dialog opens. The dialog and its
 * binding are built lazily by showXieYi and reused. The back key steps through web history, and a
 * second press within two seconds exits. openExit clears the login and replays the video.
 */
package com.mimeza.easy;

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

public class MainActivity extends BaseX5Activity {


    ProtocolLayoutBinding binding;
    CommonDialog dialog;
    // 播放的视频地址
    private Uri videoUri;
    private long firstClick;
    private WebView webView1;
    private AboutUsBean.DataBean usBean;
    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // Assigned before the super call, so it is already false while the base initOnCreate runs.
        isStatusBar=false;
        super.initOnCreate(savedInstanceState);
        String address = getIntent().getStringExtra(AppConfig.WEB_URL);
        // An intent-supplied URL skips the intro video and the agreement fetch entirely.
        if(!TextUtils.isEmpty(address)){
            mBinding.flVideo.setVisibility(View.GONE);
            loadUrl(address);
        }else{
            // The server address chosen in TestActivity replaces the default one.
            String saveUrl = (String) SPUtils.get(HttpConfig.SAVE_URL, "");
            loadUrl(TextUtils.isEmpty(saveUrl) ? HttpConfig.BASE_URL : saveUrl);
            initVideo();
            // The cache is read first so the agreement can open before the network reply arrives.
            // The reply then overwrites usBean.
            getCacheAboutUs();
            getAboutUs();
        }
        // 添加定位功能
        initLocation();
    }

    private void getCacheAboutUs() {
        String data = ACacheUtils.getInstance().getCacheData(this, CacheTag.ABOUT_US);
        try{
            if(!TextUtils.isEmpty(data)){
                AboutUsBean aboutUsBean = new Gson().fromJson(data, AboutUsBean.class);
                usBean=aboutUsBean.getData();
            }
        }catch (Exception e){
            LogUtils.d(e.getMessage());
        }
    }

    // 视频
    private void initVideo(){
        // isLogin is reloaded from preferences, and the video plays only when it is false.
        isLogin = (Boolean) SPUtils.get("isLogin",false);
        // Builds an android.resource URI from the package name and the raw resource id of
        // rv_video.
        videoUri =Uri.parse("android.resource://" + getPackageName() + "/raw/" + R.raw.rv_video);
        if (videoUri!=null&&!isLogin){
            SPUtils.put(AppConfig.isFirst,"isFirst");
            LogUtils.e("isFirst is true");
            setupVideo();
        }else {
            isShowVideo(false);
        }
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and register both load a page and stop the intro video, hiding its frame.
                loadUrl(HttpConfig.BASE_URL);
                isShowVideo(false);

            }
        });

        mBinding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register appends "regist" to BASE_URL itself, not to the saved server URL used
                // at startup.
                webView.loadUrl(HttpConfig.BASE_URL+"regist");
                isShowVideo(false);
            }
        });

        mBinding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no agreement data yet, a tap only starts a fetch. The reply opens the
                // dialog only if the dialog was created earlier and is hidden.
                if(usBean==null){
                    getAboutUs();
                }else{
                    showXieYi();
                }
            }
        });

    }

    /**
     * @param isShow 控制视频显示隐藏。
     */
    private void isShowVideo(boolean isShow){
        // Hiding also stops playback, so showing the video again needs setupVideo first, as
        // openExit does.
        if(isShow) {
            mBinding.flVideo.setVisibility(View.VISIBLE);
        }else {
            stopPlaybackVideo();
            mBinding.flVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // With isPayUrl 1, back loads the individual-center page. Otherwise it acts only when
        // isGoBack is set, going back in web history or asking for a second press. Back always
        // returns true, even when nothing happens. Any other key returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (isPayUrl==1){
                webView.loadUrl("https://www.app-site.example/#/individualCenter");
            }else if(isGoBack){
                // A history step happens only when isPayUrl is 0. Any other value besides 1 goes
                // to the exit prompt.
                if(webView.canGoBack()&&isPayUrl==0){
                    webView.goBack();
                }else {
                    // firstClick starts at 0, so the first press always shows the toast. For
                    // example, a first press at t shows the toast, a press at t+1500 ms finishes,
                    // and a press at t+2500 ms shows the toast again and resets the window.
                    if ((System.currentTimeMillis() - firstClick) > 2000){
                        firstClick = System.currentTimeMillis();
                        Toast.makeText(getApplicationContext(),"再按一次退出",Toast.LENGTH_LONG).show();
                    }else{
                        finish();
                    }
                }
            }
        }else {
            flag=false;
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            webView.destroy();
        }
        // The video is stopped even when there is no web view to destroy.
        stopPlaybackVideo();
    }


    /**
     * 安装视频
     */
    private void setupVideo() {
            // 视频初始化完成后的回调
            mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Crop scaling fills the frame without bars. Playback starts once the video is
                    // prepared.
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mBinding.videoView.start();
                }
            });
            // 播放完成后的回调
            mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion makes the intro loop until it is stopped.
                    reStartVideo();
                }
            });
            // 播放错误后的回调
            mBinding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener(){
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlaybackVideo();
                    // Returning true marks the error handled, so VideoView shows no error dialog
                    // and does not call the completion listener.
                    return true;
                }
            });

            startPlaybackVideo();
    }

    /**
     * 播放完成后,再次重新开始播放
     */
    private void reStartVideo(){
        mBinding.videoView.start();
    }

    /**
     * 开始播放
     */
    private void startPlaybackVideo(){
        try {
            // Makes the frame visible, then sets the URI and starts. Any exception is only
            // printed.
            mBinding.flVideo.setVisibility(View.VISIBLE);
            mBinding.videoView.setVideoURI(videoUri);
            mBinding.videoView.start();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whenever the view is not playing, including after stopPlayback or when no video
        // was ever set up.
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

    /**
     * 停止本地视频播放
     */
    private void stopPlaybackVideo(){
        try {
            mBinding.videoView.stopPlayback();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openExit(Object obj) {
        super.openExit(obj);
        isLogin=false;
        SPUtils.put("isLogin",false);
        // runOnUiThread posts the view work to the UI thread, or runs it at once if already on
        // that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupVideo();
                isShowVideo(true);
            }
        });
    }

    // 服务协议
    private void getAboutUs(){
        Map<String, Object> params = new HashMap<>();
        // The agreement entry is requested by call_index, and lang_id is sent as a fixed string.
        params.put("call_index","agreement");
        params.put("lang_id","1iBHPD4uK7xuDt5epLIN9GFDQDDu1hS2");
        HttpCallback<AboutUsBean> httpCallback = new HttpCallback<AboutUsBean>(this,this) {
            @Override
            protected void onSuccess(AboutUsBean aboutUsBean) {
                if(aboutUsBean!=null){
                    usBean=aboutUsBean.getData();
                    if(usBean!=null){
                        // The whole response is cached as JSON, which is the form getCacheAboutUs
                        // parses back into AboutUsBean.
                        String data = new Gson().toJson(aboutUsBean);
                        ACacheUtils.getInstance().saveCacheData(MainActivity.this,data, CacheTag.ABOUT_US);
                        if(dialog!=null&&!dialog.isShowing()){
                            showXieYi();
                        }
                    }
                }
            }
            @Override
            protected void onFailure(Throwable e) {

            }
        };
        startRequest(HttpBuilder.httpService.getAboutUs(params),httpCallback);
    }


    private void showXieYi(){
        // The dialog and its ProtocolLayoutBinding are built once. The text and the confirm
        // listener are set again on every call.
        if(dialog==null) {
            dialog = new CommonDialog.Builder(this)
                    .setResId(R.layout.protocol_layout)
                    .setShape(R.drawable.dialog_circle_shape)
                    .setWidth(0.8F)
                    .setHeight(0.65F)
                    .setAnimResId(R.style.dialog_in_out)
                    .setGravity(Gravity.CENTER)
                    .build();
            binding=(ProtocolLayoutBinding) dialog.getBinding();

        }
        // usBean must be non-null here. One caller checks it first, and the other calls this right
        // after setting it, with the content rendered as HTML.
        binding.tvMsg.setText(Html.fromHtml(usBean.getContent()));
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if(!dialog.isShowing()){
            dialog.show();
        }
    }
}
