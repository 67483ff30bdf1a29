/*
 * Binds the views of the app_x5_layout layout to typed final fields. The layout holds a Tencent X5
 * WebView, a CustomVideoView, a progress bar, and several frame and text views. A static id table
 * gives each view its slot in the array that mapBindings fills from the inflated tree, and the
 * constructor casts each slot into its field. No variables or observable fields are bound, so the
 * dirty-flag methods only record whether a rebind was requested. Instances come from inflate or
 * bind, and bind rejects any view whose root tag does not name this layout.
 */
package com.mimeza.easy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimeza.easy.R;
import com.mimeza.easy.view.CustomVideoView;
import com.tencent.smtt.sdk.WebView;

public class AppX5LayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each R.id to its index in the bindings array. Ids take indices 1 to 16 and index 0 is
     * kept for the untagged root, which is why mapBindings asks for 17 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_kefu, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_kefu, 3);
        sViewsWithIds.put(R.id.ll_root, 4);
        sViewsWithIds.put(R.id.fl_root, 5);
        sViewsWithIds.put(R.id.fl_ll, 6);
        sViewsWithIds.put(R.id.webView, 7);
        sViewsWithIds.put(R.id.fl_error, 8);
        sViewsWithIds.put(R.id.pBar, 9);
        sViewsWithIds.put(R.id.fl_video, 10);
        sViewsWithIds.put(R.id.video_view, 11);
        sViewsWithIds.put(R.id.ll_bottom, 12);
        sViewsWithIds.put(R.id.tv_login, 13);
        sViewsWithIds.put(R.id.tv_register, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_xieyi, 16);
    }

    // views

    @NonNull

    public final FrameLayout flError;

    @NonNull

    public final FrameLayout flKefu;

    @NonNull

    public final FrameLayout flLl;

    @NonNull

    public final FrameLayout flRoot;

    @NonNull

    public final FrameLayout flVideo;

    @NonNull

    public final ImageView ivBack;

    @NonNull

    public final LinearLayout llBottom;

    @NonNull

    public final FrameLayout llRoot;
    /**
     * Root of the layout at slot 0; kept private because it has no id in the table.
     */
    private final LinearLayout mboundView0;

    @NonNull

    public final ProgressBar pBar;

    @NonNull

    public final TextView tvKefu;

    @NonNull

    public final TextView tvLogin;

    @NonNull

    public final TextView tvRegister;

    @NonNull

    public final TextView tvTitle;

    @NonNull

    public final TextView tvXieyi;

    @NonNull

    public final CustomVideoView videoView;

    @NonNull

    public final WebView webView;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from creation; the
     * constructor then narrows it to 0x1 through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AppX5LayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views whose id is not in sViewsWithIds are skipped. The casts below rely on each view's
        // type matching, otherwise a ClassCastException is thrown during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.flError = (FrameLayout) bindings[8];
        this.flKefu = (FrameLayout) bindings[1];
        this.flLl = (FrameLayout) bindings[6];
        this.flRoot = (FrameLayout) bindings[5];
        this.flVideo = (FrameLayout) bindings[10];
        this.ivBack = (ImageView) bindings[2];
        this.llBottom = (LinearLayout) bindings[12];
        this.llRoot = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that it has identified the root.
        this.mboundView0.setTag(null);
        this.pBar = (ProgressBar) bindings[9];
        this.tvKefu = (TextView) bindings[3];
        this.tvLogin = (TextView) bindings[13];
        this.tvRegister = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[15];
        this.tvXieyi = (TextView) bindings[16];
        this.videoView = (CustomVideoView) bindings[11];
        this.webView = (WebView) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can later return it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this binding keeps this write from interleaving with the read-and-clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings has not run since
            // the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is ignored and the call still reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked step, so an invalidateAll arriving afterwards
        // sets the flag again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppX5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppX5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for R.layout.app_x5_layout and adds the view to root
        // when attachToRoot is true.
        return (AppX5LayoutBinding) DataBindingUtil.<AppX5LayoutBinding>inflate(inflater, R.layout.app_x5_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppX5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppX5LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then passes through
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.app_x5_layout, null, false), bindingComponent);
    }

    @NonNull
    public static AppX5LayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppX5LayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag, such as "layout/scan_main_0", and
        // ends in the exception, whose message shows the tag found.
        if (!"layout/app_x5_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppX5LayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
