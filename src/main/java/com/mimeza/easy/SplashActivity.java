/*
 * Full-screen splash that shows the app version, asks for permissions when needed, and then opens
 * MainActivity after a timer. Startup goes either through the permission request and
 * onPermissionsResult, or straight to initConfig. Either way it ends in the countdown and
 * startMain.
 */
package com.mimeza.easy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.client.android.utils.PermissionUtils;
import com.mimeza.easy.base.BaseActivity;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.config.EventBusBean;
import com.mimeza.easy.config.TagConfig;
import com.mimeza.easy.databinding.AppSplashBinding;
import com.mimeza.utils.utils.AppUtils;
import com.mimeza.utils.utils.LogUtils;
import com.mimeza.utils.utils.SPUtils;
import com.mimeza.utils.utils.SkipTimeUtils;

public class SplashActivity extends BaseActivity<AppSplashBinding> {

    private String isFirst;

    @Override
    public int bindLayout() {
        return R.layout.app_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so both window settings
        // come ahead of the base onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        isStatusBar = false;
        super.initOnCreate(savedInstanceState);
        mBinding.tvVersion.setText("v" + AppUtils.getVersionName(this));
        isFirst = (String) SPUtils.get(AppConfig.isFirst, "");
        // When checkPermissions returns true the permissions are requested, and initConfig waits
        // for onPermissionsResult; otherwise setup continues at once.
        if (PermissionUtils.checkPermissions(this, PermissionUtils.getAllPermissions())) {
            PermissionUtils.requestPermissions(this, PermissionUtils.PERMISSION_CODE, PermissionUtils.getAllPermissions());
        } else {
            initConfig();
        }
    }


    @Override
    public void onPermissionsResult() {
        super.onPermissionsResult();
        initConfig();
    }

    private void initConfig() {
        LogUtils.e("isFirst is false");
        // Reveals the centre content before the countdown starts.
        mBinding.llCenter.setVisibility(View.VISIBLE);
        SkipTime();
    }

    @Override
    public void onMsgEvent(EventBusBean msgBean) {
        super.onMsgEvent(msgBean);
        // A MAIN event sets the app-wide init flag.
        if (msgBean.getType() == TagConfig.MAIN) {
            AppConfig.isInit = true;
        }
    }

    private void SkipTime() {
        // The timer is built with 3000 and 1000; its skip callback opens the main screen.
        SkipTimeUtils skipUtils = new SkipTimeUtils(3000, 1000);
        skipUtils.start();
        skipUtils.setBack(new SkipTimeUtils.SkipCallBack() {
            @Override
            public void onSkip() {
                startMain();
            }
        });
    }


    private void startMain() {
        // Finishing the splash after launching keeps it out of the back stack.
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
