/*
 * Read-only pair of strings, backAdd and bankaddress. Nothing in this class sets them.
 */
package com.mimeza.easy.bean;

/**
 * 快捷支付: 页面传来的银行地址和支付完成后的返回地址
 */
public class PayBean {
    private String backAdd;
    private String bankaddress;

    public String getBackAdd() {
        return backAdd;
    }

    public String getBankaddress() {
        return bankaddress;
    }
}
