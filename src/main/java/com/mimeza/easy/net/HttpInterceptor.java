package com.mimeza.easy.net;

import okhttp3.Interceptor;

/**
 * 网络请求拦截器基类
 */
public abstract class HttpInterceptor implements Interceptor {
}
