/*
 * Binding for app_test, which exposes an address EditText, two text views (tvClear and tvConfirm)
 * and a ListView under a root LinearLayout. The constructor reads each view from one mapBindings
 * array by the slot fixed in sViewsWithIds. The layout declares no variables or observables, so
 * setVariable, onFieldChange and executeBindings bind nothing and only keep the dirty-flag cycle.
 * All static entry points end in the constructor, either through DataBindingUtil or through bind's
 * tag check.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mimeza.easy.R;

public class AppTestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map: et_address is 1, tv_clear 2, tv_confirm 3 and lv_list 4, with slot 0 for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_address, 1);
        sViewsWithIds.put(R.id.tv_clear, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.lv_list, 4);
    }

    // views
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final ListView lvList;
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvConfirm;
    /**
     * All bits set at first. invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public AppTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etAddress = (EditText) bindings[1];
        // Assignment follows the slot map, not the order of the code. R.id.lv_list maps to 4, so
        // lvList reads bindings[4] even though it is assigned second.
        this.lvList = (ListView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so binding the same root again throws at the tag check.
        this.mboundView0.setTag(null);
        this.tvClear = (TextView) bindings[2];
        this.tvConfirm = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. Until it runs, hasPendingBindings returns true.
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
        // Returns true for any id while storing nothing, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock so an invalidateAll on another thread is not lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from R.layout.app_test, uses root for layout params,
        // and attaches only when attachToRoot is true.
        return (AppTestBinding) DataBindingUtil.<AppTestBinding>inflate(inflater, R.layout.app_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root's layout_ attributes have no parent to apply
        // to, and then bound directly.
        return bind(inflater.inflate(R.layout.app_test, null, false), bindingComponent);
    }

    @NonNull
    public static AppTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not a root inflated from app_test.
        if (!"layout/app_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppTestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
