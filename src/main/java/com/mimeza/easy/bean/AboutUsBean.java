/*
 * Read-only holder: getData().getContent() gives the text, and nothing in this class sets either
 * field.
 */
package com.mimeza.easy.bean;

/**
 * api/about_us 返回的协议内容
 */
public class AboutUsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
