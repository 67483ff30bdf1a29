/*
 * Created once, when the class loads, and shared by every caller. Each request passes through
 * HeaderInterceptor, bodies are converted with Gson, and the RxJava adapter lets service methods
 * return rx Observables for HttpCallback to subscribe to.
 */
package com.mimeza.easy.net;

import com.mimeza.easy.utils.HttpConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: Retrofit 在 HttpConfig.API 上生成的 HttpService
 */
public class HttpBuilder {

    public static HttpService httpService = new Retrofit.Builder()
            .baseUrl(HttpConfig.API)
            .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(HttpService.class);
}
