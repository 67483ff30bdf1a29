/*
 * A saved list of server addresses. DataBean compares by url alone, so list operations such as
 * contains or remove treat two entries with the same address as equal.
 */
package com.mimeza.easy.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的服务器地址
 */
public class HttpBean {
    /**
     * Starts as an empty list rather than null, although setList can replace it with null.
     */
    private List<DataBean> list = new ArrayList<>();

    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            // A null url equals only another null url, and hashCode gives 0 in that case, which
            // keeps equals and hashCode consistent.
            if (this == o) return true;
            if (!(o instanceof DataBean)) return false;
            return url == null ? ((DataBean) o).url == null : url.equals(((DataBean) o).url);
        }

        @Override
        public int hashCode() {
            return url == null ? 0 : url.hashCode();
        }
    }
}
