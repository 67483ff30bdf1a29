/*
 * Holds a response's code and msg, readable only through getters.
 */
package com.mimeza.easy.net;

/**
 * 接口返回的基础数据
 */
public class BaseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
