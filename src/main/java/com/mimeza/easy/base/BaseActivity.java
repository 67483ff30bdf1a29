/*
 * Base class for the app's screens. onCreate inflates the layout from bindLayout into mBinding,
 * registers with EventBus, and then runs the initOnCreate and initOnClick hooks that subclasses
 * override. Permission, activity-result and share callbacks are narrowed into empty hooks
 * (onPermissionsResult, onResultScanData and onShareResult). initLocation and
 * onRequestPermissionsResult form a cycle: a missing location permission starts a request, and a
 * later grant calls initLocation again to fill mLocation and mCity. Requests started through
 * startRequest are held in one CompositeSubscription, which onDestroy clears before it unregisters
 * from EventBus.
 */
package com.mimeza.easy.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.utils.PermissionUtils;
import com.mimeza.easy.config.EventBusBean;
import com.mimeza.easy.config.TagConfig;
import com.mimeza.easy.net.CancelRequestListener;
import com.mimeza.easy.net.HttpCallback;
import com.mimeza.easy.utils.LocationUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity 基类: 绑定布局, EventBus, 权限, 扫码结果, 分享, 定位和网络请求
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements CancelRequestListener {

    public T mBinding;
    //是否显示状态栏
    public boolean isStatusBar = true;
    /**
     * The last known fix found by initLocation. It stays null if no enabled provider has one.
     */
    public Location mLocation;
    /**
     * The city that LocationUtils gives for mLocation. It stays "" until initLocation gets that
     * far.
     */
    public String mCity = "";
    /**
     * Holds only the most recent request, so cancelRequest can stop just that one.
     */
    private Subscription mSubscription;
    /**
     * Only ever cleared, never unsubscribed. An unsubscribed CompositeSubscription would at once
     * unsubscribe anything added to it later.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the hooks below run, because they may use mBinding.
        mBinding = DataBindingUtil.setContentView(this, bindLayout());
        // EventBus rejects a subscriber class that has no @Subscribe method. onMsgEvent gives
        // every subclass one.
        EventBus.getDefault().register(this);
        initOnCreate(savedInstanceState);
        initOnClick();
    }

    public abstract int bindLayout();

    public void initOnCreate(Bundle savedInstanceState) {
        // A subclass that wants a translucent status bar sets isStatusBar to false before this
        // runs, for example in a field initializer, and keeps the super call.
        if (!isStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void initOnClick() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventBusBean msgBean) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any request code other than TagConfig.LOCATION go to the onPermissionsResult
        // hook. A location result runs initLocation again only when fine or coarse access is now
        // granted, so a denial ends the cycle instead of asking again.
        if (requestCode != TagConfig.LOCATION) {
            onPermissionsResult();
        } else if (hasLocationPermission()) {
            initLocation();
        }
    }

    /**
     * 权限请求结果回调
     */
    public void onPermissionsResult() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is read as a scan. resultCode is not checked, so a cancelled scan with
        // null data arrives at the hook as "" rather than null.
        if (requestCode == 1001) {
            String result = data == null ? null : data.getStringExtra(CaptureActivity.RESULT_SCAN_DATA);
            onResultScanData(result == null ? "" : result);
        }
    }

    /**
     * 扫码结果, 没有扫到时为 ""
     */
    public void onResultScanData(String result) {
    }

    /**
     * Success, error and cancel all end in onShareResult, so subclasses cannot tell these outcomes
     * apart through that hook.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            onShareResult();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            onShareResult();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            onShareResult();
        }
    };

    /**
     * 分享结果回调
     */
    public void onShareResult() {
    }

    /**
     * 读取设备位置, 得到所在城市
     */
    public void initLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With no location service the method returns, and mLocation and mCity keep their earlier
        // values.
        if (manager == null) {
            return;
        }
        // When neither permission is held, the method asks for both and returns.
        // onRequestPermissionsResult calls back into it once either one is granted.
        if (!hasLocationPermission()) {
            PermissionUtils.requestPermissions(this, TagConfig.LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }
        // Takes the first enabled provider that has a cached fix, in the order getProviders
        // returns. If no provider has one, mLocation keeps its earlier value, which may be null,
        // and that value still goes to getLocalCity.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                mLocation = location;
                break;
            }
        }
        mCity = LocationUtils.getLocalCity(mLocation, this);
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在后台执行请求, 在主线程交付结果
     */
    public <D> void startRequest(Observable<D> observable, HttpCallback<D> callback) {
        // The work runs on the io scheduler and the callback receives results on the main thread.
        // The new subscription replaces mSubscription and is also added to the composite.
        mSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void cancelRequest() {
        if (mSubscription != null) {
            // In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes
            // it. This stops only the latest request; earlier ones keep running.
            mSubscriptions.remove(mSubscription);
            mSubscription = null;
        }
    }

    @Override
    public void cancelAllRequest() {
        // clear unsubscribes every held request but leaves the composite open for later
        // startRequest calls.
        mSubscriptions.clear();
        mSubscription = null;
    }

    @Override
    protected void onDestroy() {
        // Requests are stopped before the screen is torn down, so no callback reaches a destroyed
        // Activity.
        cancelAllRequest();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
