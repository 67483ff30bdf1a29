/*
 * OkHttp interceptor that copies each outgoing request and adds seven fixed headers before passing
 * it down the chain. The values are built anew on each call, but only the timestamp changes
 * between requests.
 */
package com.mimeza.easy.net;

import com.mimeza.utils.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加自定义请求头的拦截器
 */
public class HeaderInterceptor extends HttpInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request filteredRequest = null;
        // Current epoch milliseconds as a decimal string, sent as the timestamp header.
        String timestamp = "" + System.currentTimeMillis();
        int programCode = 2;
        String language = "zh-cn";
        boolean gzip = false;
        String secretkey = "";
        String token = "";
        // Plain concatenation of the other header values in this order; the timestamp is not part
        // of it.
        String signature = programCode + language + gzip + secretkey + token;
        try {
            filteredRequest = chain.request()
                    .newBuilder()
                    .addHeader("timestamp", timestamp)
                    .addHeader("signature", signature)
                    .addHeader("clientprogram", String.valueOf(programCode))
                    .addHeader("language", language)
                    .addHeader("gzip", String.valueOf(gzip))
                    .addHeader("secretkey", secretkey)
                    .addHeader("token", token)
                    .build();
        } catch (Exception e) {
            LogUtils.d("炸了");
            e.printStackTrace();
        }
        return chain.proceed(filteredRequest);
    }
}
