/*
 * Countdown that only signals its end: onTick does nothing, and onFinish calls the SkipCallBack.
 * For example, new SkipTimeUtils(3000, 1000) followed by start() calls onSkip after about three
 * seconds.
 */
package com.mimeza.utils.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mimeza.utils.LibApps;

/**
 * 倒计时
 *
 */

public class SkipTimeUtils extends CountDownTimer {

    private TextView mTextView;
    private final Context mContext;
    private SkipCallBack back;

    /**
     * Must be set before the timer finishes, because onFinish calls the callback without a null
     * check.
     */
    public void setBack(SkipCallBack back) {
        this.back = back;
    }

    /**
     *
     * @param textView 文字Text
     * @param millisInFuture
     *            毫秒数(一般: 1秒=1000毫秒)
     * @param countDownInterval
     *            毫秒
     */
    public SkipTimeUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // The Context comes from the application singleton, not from the view.
        mContext = LibApps.getInstance();
    }

    /**
     *
     * @param millisInFuture
     *            毫秒数(一般: 1秒=1000毫秒)
     * @param countDownInterval
     *            毫秒
     */
    public SkipTimeUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = LibApps.getInstance();
    }


    /**
     * Intentionally empty, so the TextView passed in is never updated by ticks.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        back.onSkip();
    }

    public interface SkipCallBack{
        void onSkip();
    }
}
