/*
 * Binding for app_share_layout, which exposes one close icon and four clickable rows: llWechat,
 * llFriend, llQq and llZone. The constructor takes every view from a single mapBindings array
 * using the slots fixed in sViewsWithIds. The layout has no variables or observables, so the
 * binding methods only run the dirty-flag cycle and set nothing on the views. All static entry
 * points end in the constructor, either through DataBindingUtil or through bind's tag check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimeza.easy.R;

public class AppShareLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map: iv_close1 is 1, ll_wechat 2, ll_friend 3, ll_qq 4 and ll_zone 5, with slot 0
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close1, 1);
        sViewsWithIds.put(R.id.ll_wechat, 2);
        sViewsWithIds.put(R.id.ll_friend, 3);
        sViewsWithIds.put(R.id.ll_qq, 4);
        sViewsWithIds.put(R.id.ll_zone, 5);
    }

    // views
    @NonNull
    public final ImageView ivClose1;
    @NonNull
    public final LinearLayout llFriend;
    @NonNull
    public final LinearLayout llQq;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final LinearLayout llZone;
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set. invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public AppShareLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivClose1 = (ImageView) bindings[1];
        // Fields are assigned by slot, not by position in the code. For example, R.id.ll_qq maps
        // to 4, so llQq reads bindings[4] and llWechat reads bindings[2].
        this.llFriend = (LinearLayout) bindings[3];
        this.llQq = (LinearLayout) bindings[4];
        this.llWechat = (LinearLayout) bindings[2];
        this.llZone = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, so a second bind on the same root fails the tag check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. hasPendingBindings returns true until that pass resets the
        // flag.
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
        // Returns true for any id even though nothing is kept, since the layout declares no
        // variables.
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
            // Swapped out under the lock so an invalidateAll from another thread is not lost. No
            // flag leads to any view update here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AppShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves this class from R.layout.app_share_layout, uses root for layout
        // params, and attaches only when asked.
        return (AppShareLayoutBinding) DataBindingUtil.<AppShareLayoutBinding>inflate(inflater, R.layout.app_share_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes are not applied against one,
        // and then bound directly.
        return bind(inflater.inflate(R.layout.app_share_layout, null, false), bindingComponent);
    }

    @NonNull
    public static AppShareLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppShareLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view other than a root inflated from app_share_layout.
        if (!"layout/app_share_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppShareLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
