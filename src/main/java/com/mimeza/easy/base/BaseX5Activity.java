/*
 * Shows a web page in an X5 WebView and links it to native features. initOnCreate reads the title
 * and URL extras, then builds the error overlay, the settings with the JS bridge, and the chrome
 * and web clients, in that order. Client callbacks update shared state (mProgress, isError,
 * isReloadNetwork), and showErrorView reads it to decide whether the error overlay is visible.
 * Page script calls AppJsInterface, registered as "android", for scanning, location, sharing,
 * payment, screenshots and back-key control. Results go back to the page as javascript: URLs built
 * by getJavaScript, while activity results, an AsyncTask and onMsgEvent handle file picking, image
 * saving and payment completion.
 */
package com.mimeza.easy.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.mimeza.easy.R;
import com.mimeza.easy.WebActivity;
import com.mimeza.easy.WebPayActivity;
import com.google.zxing.client.android.utils.PermissionUtils;
import com.mimeza.easy.bean.PayBean;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.config.EventBusBean;
import com.mimeza.easy.config.InterceptTool;
import com.mimeza.easy.config.MediaUtility;
import com.mimeza.easy.config.TagConfig;
import com.mimeza.easy.databinding.AppErrorLayoutBinding;
import com.mimeza.easy.databinding.AppSaveBinding;
import com.mimeza.easy.databinding.AppX5LayoutBinding;
import com.mimeza.easy.utils.LocationUtils;
import com.mimeza.easy.version.CommonDialog;
import com.mimeza.utils.utils.ImagesUtils;
import com.mimeza.utils.utils.LogUtils;
import com.mimeza.utils.utils.NetTool;
import com.mimeza.utils.utils.SPUtils;
import com.mimeza.utils.utils.ToastUtils;
import com.talvitro.sharelibrary.ShareBean;
import com.talvitro.sharelibrary.ShareUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * desc :   X5内核 Activity基类
 */

public class BaseX5Activity extends BaseActivity<AppX5LayoutBinding> {
    //文件上传
    private ValueCallback<Uri> callbackUrl;
    /**
     * Pending file-chooser callbacks: callbackUrl holds the single-Uri variant and callbackUrls
     * the array variant; onActivityResult answers whichever is set and then clears both.
     */
    private ValueCallback<Uri[]> callbackUrls;
    //WebView标题
    protected String webTitle = "";
    //网页地址
    protected String webUrl = "";
    /**
     * Taken from the binding in initOnCreate, so it is null before that call.
     */
    public WebView webView;
    protected WebSettings settings;
    /**
     * Last scanner result; getJavaScript(0) escapes it before passing it to the page.
     */
    public String resultScan = "";
    public boolean isLogin = false; //是否登录
    private ProgressBar progressBar;
    /**
     * Last value from onProgressChanged; showErrorView only changes the overlay when this equals
     * 100.
     */
    private int mProgress; //加载进度
    private AppErrorLayoutBinding errorBinding; //错误显示
    private boolean isSuccess = true;
    /**
     * Set by onLoadError; cleared by onPageStarted and onWebReload, so it only reflects the
     * current load attempt.
     */
    private boolean isError = false; //加载是否错误
    /**
     * Toggled from page script through closeView and openView.
     */
    public boolean isGoBack = true; //是否支持后退键
    public CommonDialog mDialog;
    public AppSaveBinding binding;
    private WebView.HitTestResult hitTestResult;
    /**
     * Recomputed by onUrlLoading on every navigation that passes through shouldOverrideUrlLoading.
     */
    public int isPayUrl = 0; //是否在支付页面 0 否 1是在支付提交车页面 2是在支付完成页面
    /**
     * Limits the automatic reload in onLoadError to one per error streak; showErrorView resets it
     * after a page finishes without error.
     */
    private boolean isReloadNetwork = false; //是否因为网络 重新加载过
    /**
     * Holds the bitmap previewed in saveScreen so that Confirm saves exactly the image the user
     * saw.
     */
    Bitmap tempBitmap = null; //页面截图

    @Override
    public int bindLayout() {
        return R.layout.app_x5_layout;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // initView must come before initListener: showErrorView, which the clients call, needs
        // errorBinding and does nothing while it is still null.
        super.initOnCreate(savedInstanceState);
        webTitle = getIntent().getStringExtra(AppConfig.WEB_TITLE);
        webUrl = getIntent().getStringExtra(AppConfig.WEB_URL);
        webView = mBinding.webView;
        initView();
        initSetting();
        initListener();
    }

    private void initView() {
        progressBar = mBinding.pBar;
        // Inflated with attachToRoot false and then added explicitly; the overlay container starts
        // hidden.
        errorBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.app_error_layout, mBinding.flError, false);
        mBinding.flError.addView(errorBinding.getRoot());
        mBinding.flError.setVisibility(View.GONE);
        errorBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWebReload();
            }
        });
        // An empty click listener makes the overlay root consume taps, so they do not reach the
        // WebView underneath while the overlay is shown.
        errorBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Clearing isError first means the onPageFinished that follows judges only the new attempt.
     */
    private void onWebReload() {
        isError = false; //加载是否错误
        webView.reload();
    }

    /**
     * 加载地址
     *
     * @param mHomeUrl
     */
    public void loadUrl(String mHomeUrl) {
        webView.loadUrl(mHomeUrl);
    }


    /**
     * WebView监听事件
     */
    private void initListener() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    onWebTitle(title);
                }
            }

            // Each openFileChooser variant receives a single-Uri callback, stores it in
            // callbackUrl and opens the picker; onActivityResult later answers it.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                callbackUrl = filePathCallback;
                openFileActivity();
            }

            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                callbackUrl = filePathCallback;
                openFileActivity();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                callbackUrl = filePathCallback;
                openFileActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this callback will be answered;
                // onActivityResult always calls onReceiveValue, with null on cancel, so the
                // chooser does not stay pending.
                callbackUrls = filePathCallback;
                openFileActivity();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                mProgress = newProgress;
                // 100 means fully loaded, so the bar is hidden; any other value, e.g. 40, shows
                // the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling aborts any load whose certificate fails validation instead of
                // proceeding with it.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e(url);
                // Returning false, as the default onUrlLoading does, lets the WebView load the URL
                // itself; subclasses can override onUrlLoading to intercept a navigation.
                return onUrlLoading(view, url);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Joins host, path and scheme with spaces; the result is only used in the log
                // line.
                String failingUrl = request.getUrl().getHost() + " " + request.getUrl().getPath() + " " + request.getUrl().getScheme();
                // The last argument tags which overload reported the error, so log lines can be
                // told apart.
                onLoadError(view, error.getErrorCode(), String.valueOf(error.getDescription()), failingUrl, "6.0以上执行");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onLoadError(view, errorCode, description, failingUrl, "6.0以下执行");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isError = false; //新页面开始加载, 清除上一页的错误
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("onPageFinished() 加载完成回调" + mProgress);
                // The final verdict on the overlay comes here, using mProgress and isError as they
                // stand after the load.
                showErrorView();
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse webResourceResponse;
                // shouldInterceptRequest runs off the UI thread, so a blocked URL gets an empty
                // response and the overlay update is posted through setErrorView.
                if (InterceptTool.hasNotAd(url)) {
                    setErrorView();
                    webResourceResponse = new WebResourceResponse(null, null, null);
                } else {
                    webResourceResponse = super.shouldInterceptRequest(view, url);

                }
                return webResourceResponse;
            }
        });
        onLongClick();
    }

    /**
     * Sorts load errors into three cases. A 404 shows the overlay at once. Code -1 or the
     * unknown-description text counts as a network problem and is left for showErrorView. Any
     * other error reloads once: the first such error sets isReloadNetwork and calls onWebReload; a
     * second one before a clean finish only sets isError, so the overlay appears at progress 100.
     */
    private void onLoadError(WebView view, int errorCode, String description, String failingUrl, String systemCode) {
        LogUtils.d(systemCode + " onReceivedError " + errorCode + " 	 " + description + "   " + failingUrl);
        isError = true;
        if (errorCode == 404) { //返回404 网页加载不了 显示错误布局
            showErrorView();
        } else if (errorCode == -1 || description.equals("net::net::<unknown>")) { //网络异常
            //不需要操作

        } else if (!isReloadNetwork) { //非网络问题 只重新加载一次
            LogUtils.e(systemCode + "onReceivedError 加载出错重新加载一次 webView.reload()");
            isReloadNetwork = true;
            onWebReload();
        }
    }


    /**
     * Posts showErrorView to the UI thread for callers that run on background threads.
     */
    private void setErrorView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorView();
            }
        });
    }

    /**
     * With no network, the overlay always shows the network message, whatever the progress. With
     * network and progress at 100, it is hidden when there is no error (which also resets the
     * reload guard) and shows the data-error text when there is one. Below 100, nothing changes.
     */
    private void showErrorView() {
        if (errorBinding != null) {
            if (!NetTool.isNetworkConnected()) { //网络连接异常
                LogUtils.e("Network=false 网络异常");
                mBinding.flError.setVisibility(View.VISIBLE);
                errorBinding.getRoot().setVisibility(View.VISIBLE);
                errorBinding.tvTitle.setText(getString(R.string.str_sxcs));
                errorBinding.tvContent.setText(getString(R.string.net_error_msg));
            } else {
                if (mProgress == 100) {
                    if (!isError) {
                        LogUtils.e("isError=false 加载中 没有报错");
                        isReloadNetwork = false;
                        mBinding.flError.setVisibility(View.GONE);
                        errorBinding.getRoot().setVisibility(View.GONE);
                    } else {
                        LogUtils.e("isError=true 加载中 报错 啦");
                        mBinding.flError.setVisibility(View.VISIBLE);
                        errorBinding.getRoot().setVisibility(View.VISIBLE);
                        errorBinding.tvTitle.setText(getString(R.string.str_sxcs));
                        errorBinding.tvContent.setText(getString(R.string.data_error_title));
                    }
                }
            }
        }
    }


    /**
     * WebView的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //允许图片加载
        settings.setBlockNetworkImage(false);
        //支持js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 排版适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        //支持viewport
        settings.setUseWideViewPort(true);
        //不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);//开启DOM Storage缓存
        // The application cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the
        // activity's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        //缓存路径
        String appCachePath = getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        //允许文件访问
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // Exposes AppJsInterface to page script as window.android; only its @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new AppJsInterface(), "android");
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        // The extension may be unavailable, so the scrollbar setting is applied only when it
        // exists.
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
    }


    /**
     * Hook for subclasses, called only with non-null titles from onReceivedTitle.
     */
    public void onWebTitle(String title) {

    }


    /**
     * Sets isPayUrl by substring match, checked in order: the cashier host gives 1, the
     * individualCenter fragment gives 2, anything else gives 0. A URL that contains both gives 1.
     * The method always returns false, so loading stays with the WebView.
     */
    public boolean onUrlLoading(WebView view, String url) {
        if (url.contains("cashier.sandpay.com.cn")) { //是否在支付提交车页面
            isPayUrl = 1;
        } else if (url.contains("#/individualCenter")) { //是否在支付完成页面
            isPayUrl = 2;
        } else {
            isPayUrl = 0;
        }
        return false;
    }

    /**
     * 跳转选择文件
     */
    private void openFileActivity() {
        String[] permission = PermissionUtils.getAllPermissions();
        // In this code a true result from checkPermissions leads to requesting permissions, so
        // true is the not-yet-granted case.
        if (PermissionUtils.checkPermissions(this, permission)) {
            ActivityCompat.requestPermissions(this, permission, PermissionUtils.PERMISSION_CODE);
            //没有权限时取消本次选择, 授权后页面可以再次选择文件
            onActivityResult(TagConfig.WEB_FILE, RESULT_CANCELED, null);
        } else {
            // Only openable image content is offered in the picker.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), TagConfig.WEB_FILE);
            } catch (android.content.ActivityNotFoundException ex) {
                ToastUtils.toast("Please install a File Manager.");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == TagConfig.WEB_FILE) {
            if (null != callbackUrl) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    //转换路径
                    String path = MediaUtility.getPath(this, result);
                    Uri uri = result;
                    if (path != null) {
                        uri = Uri.fromFile(new File(path));
                    }
                    callbackUrl.onReceiveValue(uri);
                } else {
                    callbackUrl.onReceiveValue(null);
                }
            }

            if (null != callbackUrls) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (result != null) {
                    //转换路径
                    String path = MediaUtility.getPath(this, result);
                    Uri uri = result;
                    if (path != null) {
                        uri = Uri.fromFile(new File(path));
                    }
                    callbackUrls.onReceiveValue(new Uri[]{uri});
                } else {
                    callbackUrls.onReceiveValue(null);
                }
            }
            // Clearing both callbacks ensures each one is answered only once and that a later
            // WEB_FILE result cannot reuse it.
            callbackUrl = null;
            callbackUrls = null;
        }
    }


    /**
     * Methods here are called from page script on a thread other than the UI thread, so any that
     * touch the WebView or dialogs post their work with runOnUiThread.
     */
    public class AppJsInterface {
        /**
         * JS与App交互的接口定义
         *
         * @param object 传递参数
         */
        @JavascriptInterface
        public void Scan(Object object) {
            // Starts the scan flow; a successful scan later reaches the page through
            // onResultScanData and getJavaScript(0). The argument is only logged.
            startScan();
            String msg = String.valueOf(object);
            Log.e("Scan", msg);
            if (!TextUtils.isEmpty(msg)) {
                if (msg.equals("Regist")) {
                }
            }
        }

        @JavascriptInterface
        public void adres(Object object) { //当前服地址
            // The GetAders call is built on the calling thread, which may refresh mCity, and then
            // loaded on the UI thread.
            final String js = getJavaScript(1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(js);
                }
            });
        }

        @JavascriptInterface
        public void share(Object object) { //分享
            openShare(object);
        }

        /**
         * Clears the stored login flag before handing off to the openExit hook.
         */
        @JavascriptInterface
        public void appPlay(Object object) { //退出登录
            SPUtils.put("isLogin", false);
            openExit(object);
        }

        @JavascriptInterface
        public void login(Object object) { //是否登录过
            SPUtils.put("isLogin", true);
        }

        @JavascriptInterface
        public void Customer(String object) { //客服
            Intent intent = new Intent(BaseX5Activity.this, WebActivity.class);
            intent.putExtra(AppConfig.WEB_URL, object);
            startActivity(intent);
            SPUtils.put("isLogin", true);
        }

        @JavascriptInterface
        public void FastPay(String object) {//快捷支付
            // Parses the page's JSON into PayBean, keeps its back address in backUrl for
            // onMsgEvent, and opens the bank address in WebPayActivity. If parsing throws, the
            // empty catch means nothing opens and backUrl keeps its earlier value.
            try {
                PayBean payBean = new Gson().fromJson(object, PayBean.class);
                backUrl = payBean.getBackAdd();
                Intent intent = new Intent(BaseX5Activity.this, WebPayActivity.class);
                intent.putExtra(AppConfig.WEB_URL, payBean.getBankaddress());
                startActivity(intent);
                SPUtils.put("isLogin", true);
            } catch (Exception e) {
            }

        }

        @JavascriptInterface
        public void weChat(Object object) {//微信
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWechatApi();
                }
            });
        }

        @JavascriptInterface
        public void Hold(Object object) { //保存图像
            // Posted to the UI thread because saveImagePermission may open the preview dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    saveImagePermission();
                }
            });
        }

        @JavascriptInterface
        public void closeView(Object object) {
            isGoBack = false;
        }

        @JavascriptInterface
        public void openView(Object object) {
            isGoBack = true;
        }

    }


    /**
     * 通知H5页面的方法
     *
     * @param tag 标识
     */
    public String getJavaScript(int tag) {
        String js = "";
        switch (tag) {
            case 0: //扫描data
                js = "javascript:ScanData('" + escapeJs(resultScan) + "')";
                break;
            case 1: //定位城市

                // mCity and mLocation are not declared in this file; when the city is empty, one
                // more lookup through LocationUtils is tried before building the call.
                if (TextUtils.isEmpty(mCity)) { //定位失败城市为空
                    mCity = LocationUtils.getLocalCity(mLocation, this); //重新定位一次
                }
                js = "javascript:GetAders('" + escapeJs(mCity) + "')";
                break;
            case 2: //暂无服务地址
                js = "javascript:AppAdres('')";
                break;
            case 3:  //注册方法
                js = "javascript:regist('')";
                break;
            case 4: //请求协议
                js = "javascript:agreement('')";
                break;
            default:
                break;
        }
        return js;
    }

    /**
     * 转义字符串, 以便放入js的单引号字符串中
     */
    private static String escapeJs(String value) {
        // Null is returned as is; when concatenated into the script it becomes the text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first so that the ones added for quotes and newlines are not
        // doubled again; for example c:\x'y becomes c:\\x\'y.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * 退出登录
     *
     * @param object
     */
    public void openExit(Object object) {

    }


    /**
     * 扫码
     */
    public void startScan() {
        // Uses the same permission rule as openFileActivity: when permissions are still missing,
        // they are requested and the scanner does not start in this call.
        String[] permission = PermissionUtils.getAllPermissions();
        if (PermissionUtils.checkPermissions(this, permission)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSION_CODE, PermissionUtils.getAllPermissions());
        } else {
            startCapture();
        }
    }

    public void startCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Launches the capture screen with request code 1001.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onResultScanData(String result) {
        // An empty result shows a failure toast; otherwise the text is sent to the page through
        // ScanData.
        super.onResultScanData(result);
        resultScan = result;
        if (!TextUtils.isEmpty(resultScan)) {
            webView.loadUrl(getJavaScript(0));
        } else {
            ToastUtils.toast(getString(R.string.str_ewmsbsb));
        }
    }


    private void openShare(Object object) {
        String shareUrl = "";
        String headUrl = "";
        String title = "";
        String description = "";
        UMImage image = new UMImage(this, headUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(image);
        // The page passes a platform name: "QQ" and "wx" start a share through ShareUtils with
        // umShareListener, while "Twitter", "Facebook" and any other value do nothing.
        String shareType = String.valueOf(object);
        if (shareType.equals("Twitter") || shareType.equals("Facebook")) { //推特 隐藏
        } else if (shareType.equals("QQ")) {
            ShareUtils.startShare(this, new ShareBean(web), SHARE_MEDIA.QQ, umShareListener);
        } else if (shareType.equals("wx")) {
            ShareUtils.startShare(this, new ShareBean(web), SHARE_MEDIA.WEIXIN, umShareListener);
        }
    }


    @Override
    public void onShareResult() {
        super.onShareResult();
    }

    private void getWechatApi() {
        // Starts the launcher component named in code as an explicit intent in a new task; if that
        // app is not installed, startActivity throws ActivityNotFoundException and a toast asks
        // the user to install it.
        try {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            final ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.toast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Tries ImagesUtils.getViewBitmap on the WebView first and falls back to a capture of the
     * whole window when that returns null. The bitmap is previewed and kept in tempBitmap, and
     * Confirm saves it under a millisecond-timestamp name. The dialog height is 0.8 of the display
     * height, e.g. 1920 px gives 1536.
     */
    public void saveScreen() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.screen_layout, null);
        ImageView showImg = dialogView.findViewById(R.id.iv_screen);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesUtils.saveBitmap(tempBitmap, System.currentTimeMillis() + "", BaseX5Activity.this);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        Bitmap saveBitmap = ImagesUtils.getViewBitmap(webView);
        LogUtils.d("截图方法一");
        if (saveBitmap == null) {
            LogUtils.d("截图方法二");
            saveBitmap = screenShotWholeScreen();
        }
        tempBitmap = saveBitmap;
        showImg.setImageBitmap(saveBitmap);
        dialog.setView(dialogView);
        Window window = dialog.getWindow();// 得到对话框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.8);   // 高度设置为屏幕的0.8
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        window.setWindowAnimations(R.style.dialog_in_out);
        dialog.show();
    }


    private Bitmap screenShotWholeScreen() {
        View dView = getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        // Copies the decor view's drawing cache into a new bitmap, so the image includes
        // everything in the window, not just the web content.
        return Bitmap.createBitmap(dView.getDrawingCache());
    }


    /**
     * 截图保存前检查权限
     */
    public void saveImagePermission() {
        // Same rule as startScan: missing permissions are requested, and the preview opens only
        // when they are already granted.
        if (PermissionUtils.checkPermissions(this, PermissionUtils.getAllPermissions())) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSION_CODE, PermissionUtils.getAllPermissions());
        } else {
            saveScreen();
        }
    }


    /**
     * Set by the FastPay bridge method and loaded into the page by onMsgEvent once payment
     * completes.
     */
    private String backUrl;


    /**
     * 权限请求结果回调
     */
    @Override
    public void onPermissionsResult() {
        super.onPermissionsResult();
    }

    /**
     * 长按WebView监听
     */
    public void onLongClick() {
        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showOnLongDialog(v);
                return true;
            }
        });
    }


    private void showOnLongDialog(View v) {
        // Only image hits open the dialog. The dialog is built once and reused, but its button
        // listeners are reattached on every call; Confirm reads the hit's extra (the image source)
        // into imgurl and starts SaveImage.
        hitTestResult = this.webView.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        int type = hitTestResult.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            if (mDialog == null) {
                mDialog = new CommonDialog
                        .Builder(this)
                        .setResId(R.layout.app_save)
                        .setShape(R.drawable.dialog_circle_tra)
                        .setWidth(1.0f)
                        .setAnimResId(R.style.dialog_in_out)
                        .setGravity(Gravity.BOTTOM)
                        .build();
            }
            binding = (AppSaveBinding) mDialog.getBinding();
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgurl = hitTestResult.getExtra();
                    new SaveImage().execute();
                    mDialog.show();
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    private void saveImage(String url) {
        try {
            // Treats the URL as a data URI: webData2bitmap decodes the Base64 text after the first
            // comma. Any exception, including a decode failure, shows the failure toast on the UI
            // thread.
            Bitmap bm = webData2bitmap(url);
            if (bm != null) {
                ImagesUtils.saveBitmap(bm, System.currentTimeMillis() + "", BaseX5Activity.this);
            }
        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toast(getString(R.string.str_bcsb));
                }
            });
            e.printStackTrace();
        }
    }

    private String imgurl = "";

    private void onWebViewResultType(int type) {
        if (hitTestResult != null) {
            switch (type) {
                case WebView.HitTestResult.IMAGE_TYPE:
                    String url = hitTestResult.getExtra();
                    break;
                default:
                    break;
            }
        }
    }

    public Bitmap webData2bitmap(String data) {
        // split(",")[1] takes the text between the first and second comma; input without a comma
        // throws ArrayIndexOutOfBoundsException to the caller.
        byte[] imageBytes = Base64.decode(data.split(",")[1], Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public void url2bitmap(String url) {
        // Downloads over the network synchronously, so it must run off the UI thread. A non-HTTP
        // URL fails the HttpURLConnection cast. A missing content length gives -1, which the
        // BufferedInputStream constructor rejects. Both failures end in the toast branch.
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;
            int length = http.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is, length);
            Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bm != null) {
                ImagesUtils.saveBitmap(bm, System.currentTimeMillis() + "", BaseX5Activity.this);
            }

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.toast(getString(R.string.str_bcsb));
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 通知H5进行下一步
     *
     * @param msgBean
     */
    @Override
    public void onMsgEvent(EventBusBean msgBean) {
        super.onMsgEvent(msgBean);
        // Type 123 marks payment completion; the page is sent to the back address saved by FastPay
        // when one exists.
        if (msgBean.getType() == 123) { //支付完成
            if (!TextUtils.isEmpty(backUrl)) { //支付成功回调 通知H5进行下一步
                webView.loadUrl(backUrl);
            }
        }
    }

    /**
     * Downloads the image URL in imgurl into the app's picture directory off the UI thread, then
     * reports the outcome as a toast from onPostExecute.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The execute() parameters are ignored; the URL comes from the imgurl field set just
            // before execute is called.
            String result = "";

            try {

                String sd = ImagesUtils.getApkPicRootDir(BaseX5Activity.this);
                File file = new File(sd);
                if (!file.exists())
                    file.mkdirs();

                // The extension is everything from the last dot, e.g. .../b.png gives .png. A URL
                // without a dot makes substring(-1) throw, which ends in the failure message.
                int idx = imgurl.lastIndexOf(".");
                String ext = imgurl.substring(idx);
                file = new File(sd + "/" + System.currentTimeMillis() + ext);
                // Resolves the canonical parent and requires it to equal the picture directory, so
                // an extension containing path segments cannot place the file elsewhere.
                File parent = file.getCanonicalFile().getParentFile();
                if (parent == null || !parent.equals(new File(sd).getCanonicalFile())) {
                    throw new IOException("Invalid file name");
                }

                URL url = new URL(imgurl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(20 * 1000);
                // Any status other than 200 is turned into an IOException, so only complete
                // responses are written.
                if (conn.getResponseCode() != 200) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                byte[] buffer = new byte[4096];
                int len = 0;
                // Try-with-resources closes both streams, and the finally block disconnects,
                // whether the copy succeeds or fails.
                try (InputStream in = conn.getInputStream(); FileOutputStream outStream = new FileOutputStream(file)) {
                    while ((len = in.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                } finally {
                    conn.disconnect();
                }
                // 用广播通知相册进行更新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                intent.setData(uri);
                sendBroadcast(intent);

                result = "图片已保存至：" + file.getAbsolutePath();


            } catch (Exception e) {

                result = "保存失败！" + e.getLocalizedMessage();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and shows either the saved path or the failure message
            // returned by doInBackground.
            ToastUtils.toast(result);
        }
    }
}
