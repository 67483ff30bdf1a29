/*
 * Binds the app_version_upload layout and exposes its eight id-bearing views as public fields: the
 * tv_version, tv_content, tv_progress and tv_install TextViews, the ll_progress LinearLayout, a
 * ProgressBar and two Buttons. Each factory inflates or binds and then reaches the constructor.
 * The constructor maps the tree once into a nine-slot array and keeps each view. A single dirty
 * flag passes through invalidateAll, hasPendingBindings and executeBindings. executeBindings
 * writes no values, so callers set text, progress, visibility and click listeners on the fields
 * directly.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimeza.easy.R;

public class AppVersionUploadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot number. The numbers 1 to 8 decide which index of the bindings
     * array each field reads in the constructor. A new view needs an entry here, a larger array
     * size and a matching cast below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_version, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.ll_progress, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_install, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
        sViewsWithIds.put(R.id.btn_ok, 8);
    }

    // views
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final LinearLayout llProgress;
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvInstall;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvVersion;
    /**
     * Starts as all bits set so the binding is pending from the start. The constructor's
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public AppVersionUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has nine slots: the root at 0 plus the eight ids above. For example,
        // bindings[4] is the ProgressBar because progressBar was put at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[7];
        this.btnOk = (Button) bindings[8];
        this.llProgress = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag that bind checked, so a second bind on this view throws.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.tvContent = (TextView) bindings[2];
        this.tvInstall = (TextView) bindings[6];
        this.tvProgress = (TextView) bindings[5];
        this.tvVersion = (TextView) bindings[1];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. After construction the value is 0x1 until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the dirty flags under the lock and applies nothing. This only makes
     * hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppVersionUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates and binds in one step, with the parent and attach choice passed
        // through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppVersionUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AppVersionUploadBinding) DataBindingUtil.<AppVersionUploadBinding>inflate(inflater, R.layout.app_version_upload, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppVersionUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppVersionUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are dropped and the view must still pass
        // bind's tag check.
        return bind(inflater.inflate(R.layout.app_version_upload, null, false), bindingComponent);
    }

    @NonNull
    public static AppVersionUploadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppVersionUploadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from app_version_upload carries this tag. Any other view, or one
        // already bound, throws here.
        if (!"layout/app_version_upload_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppVersionUploadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
