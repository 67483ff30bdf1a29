package com.mimeza.utils.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用ViewHolder，保存在item根布局的tag里
 *
 */
public class BaseHolder {
    /**
     * item根布局
     */
    public View mRootView;

    /**
     * Views already looked up by id, so each findViewById runs once per item view.
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(View rootView) {
        this.mRootView = rootView;
    }

    /**
     * 设置文字
     *
     * @param viewId TextView的id
     * @param text   文字
     */
    public void setText(int viewId, String text) {
        // viewId must belong to a TextView or a subclass; otherwise the cast throws
        // ClassCastException.
        TextView textView = (TextView) getView(viewId);
        textView.setText(text);
    }

    private View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id that is not found caches null, so the lookup runs again next time, and setText
            // then throws NullPointerException.
            view = mRootView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }
}
