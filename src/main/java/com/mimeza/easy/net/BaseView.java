/*
 * Receives request outcomes; the int tag tells which request finished.
 */
package com.mimeza.easy.net;

public interface BaseView {
    void onSuccess(BaseBean responseData, int tag);

    void onFailure(Throwable throwable, int tag);
}
