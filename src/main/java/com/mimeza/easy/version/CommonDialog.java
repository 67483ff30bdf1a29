/*
 * Builds a title-less Dialog whose content is a data binding layout inflated from a resource id
 * chosen on the Builder. The Builder only collects settings. build passes the Builder to the
 * private constructor, which inflates the layout, sets the content and outside-touch behavior,
 * then adjusts the window. getBinding returns the untyped binding, so callers cast it to the
 * layout's binding class to reach its views.
 */
package com.mimeza.easy.version;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用对话框: 显示一个 data binding 布局, 窗口背景、宽高、动画和位置由 Builder 设置
 */
public class CommonDialog extends Dialog {

    private ViewDataBinding binding;

    private CommonDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // resId has no default, so setResId must be called before build.
        binding = DataBindingUtil.inflate(LayoutInflater.from(builder.context), builder.resId, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(builder.touchOutside);

        Window window = getWindow();
        // Zero means unset for both shape and animResId, which keeps the theme's window background
        // and animation.
        if (builder.shape != 0) {
            window.setBackgroundDrawableResource(builder.shape);
        }
        if (builder.animResId != 0) {
            window.setWindowAnimations(builder.animResId);
        }
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        //宽高为屏幕宽高的比例, 未设置时包裹内容
        lp.width = builder.width > 0 ? (int) (metrics.widthPixels * builder.width) : WindowManager.LayoutParams.WRAP_CONTENT;
        // Same rule as the width: for example, 0.5 on a 1920-pixel tall screen gives 960 pixels,
        // and 0 or a negative value leaves WRAP_CONTENT.
        lp.height = builder.height > 0 ? (int) (metrics.heightPixels * builder.height) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = builder.gravity;
        // The changed attributes only take effect once they are written back to the window.
        window.setAttributes(lp);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public static class Builder {
        private Context context;
        private int resId;
        private int shape;
        private float width;
        private float height;
        private int animResId;
        /**
         * Defaults: the dialog is centered, and a touch outside it dismisses it.
         */
        private int gravity = Gravity.CENTER;
        private boolean touchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        //布局
        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        //窗口背景
        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        //屏幕宽度的比例
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        //屏幕高度的比例
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        //窗口动画
        public Builder setAnimResId(int animResId) {
            this.animResId = animResId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        //点击外部是否消失
        public Builder setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }
}
