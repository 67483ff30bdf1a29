/*
 * Retrofit endpoints: getAboutUs sends GET api/about_us with the map as query parameters and
 * returns an rx Observable.
 */
package com.mimeza.easy.net;

import com.mimeza.easy.bean.AboutUsBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

import rx.Observable;

public interface HttpService {

    @GET("api/about_us")
    @Streaming
    Observable<AboutUsBean> getAboutUs(
            @QueryMap Map<String, Object> map
    );
}
