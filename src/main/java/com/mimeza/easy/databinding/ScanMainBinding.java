/*
 * Binds the five id-bearing views of the scan_main layout, a start button, an image and three text
 * views, plus its ConstraintLayout root, to fields. The constructor lets mapBindings collect the
 * tree into a six-slot array and casts each slot into its field. With no variables or observables,
 * the remaining methods only set and clear a single dirty flag. Callers build it through inflate,
 * or through bind on a view already inflated from scan_main.
 */
package com.mimeza.easy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimeza.easy.R;

public class ScanMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids take indices 1 to 5; index 0 is the root, giving the six slots requested from
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startBtn, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
        sViewsWithIds.put(R.id.tv_result2, 4);
        sViewsWithIds.put(R.id.iv_result, 5);
    }

    // views

    @NonNull

    public final ImageView ivResult;
    /**
     * Slot 0, the root ConstraintLayout, held privately since it has no id here.
     */
    private final ConstraintLayout mboundView0;

    @NonNull

    public final Button startBtn;

    @NonNull

    public final TextView textView;

    @NonNull

    public final TextView tvResult;

    @NonNull

    public final TextView tvResult2;
    /**
     * All bits set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1;

    public ScanMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below fails with ClassCastException if the inflated view at that id has a
        // different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivResult = (ImageView) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the "layout/scan_main_0" tag once bind has matched it.
        this.mboundView0.setTag(null);
        this.startBtn = (Button) bindings[1];
        this.textView = (TextView) bindings[2];
        this.tvResult = (TextView) bindings[3];
        this.tvResult2 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every variable id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable field is tracked, so no change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock as invalidateAll keeps a concurrent
        // invalidation from being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ScanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the view is not added.
        return (ScanMainBinding) DataBindingUtil.<ScanMainBinding>inflate(inflater, R.layout.scan_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScanMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view has no parent here; bind still verifies the tag before wrapping it.
        return bind(inflater.inflate(R.layout.scan_main, null, false), bindingComponent);
    }

    @NonNull
    public static ScanMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScanMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null tag or another layout's tag with a RuntimeException showing what was
        // found.
        if (!"layout/scan_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScanMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
