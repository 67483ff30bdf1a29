/*
 * Contract to cancel one pending network request or every request.
 */
package com.mimeza.easy.net;

public interface CancelRequestListener {
    //取消请求
    void cancelRequest();

    //取消所有网络请求
    void cancelAllRequest();
}
