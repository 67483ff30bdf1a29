/*
 * Adapts an rx Subscriber to two abstract hooks. Errors are logged with their message before
 * onFailure runs. onCompleted is empty, so nothing happens after the last item. The context and
 * listener are kept as fields for subclasses, and this class never reads them.
 */
package com.mimeza.easy.net;

import android.content.Context;

import com.mimeza.utils.utils.LogUtils;

import rx.Subscriber;

/**
 * 一次网络请求的回调: 结果交给 onSuccess, 出错交给 onFailure
 */
public abstract class HttpCallback<T> extends Subscriber<T> {
    protected final Context mContext;
    protected final CancelRequestListener mListener;

    public HttpCallback(Context context, CancelRequestListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request error " + e.getMessage());
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e);
}
