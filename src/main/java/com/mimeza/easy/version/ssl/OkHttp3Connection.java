/*
 * Lets FileDownloader fetch files through OkHttp. The downloader calls addHeader and
 * setRequestMethod to shape the request, then execute. It then reads the code, headers and body
 * stream from the stored Response, and finally calls ending to close it. The Creator builds one
 * OkHttpClient lazily and hands it to every connection it creates, so all downloads share that
 * client's connection pool and settings.
 */
package com.mimeza.easy.version.ssl;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * FileDownloader 使用 OkHttp3 发起下载请求
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    /**
     * Null until execute runs. getInputStream, the response header getters and getResponseCode all
     * need execute to have run first.
     */
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mClient = client;
        mRequestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    /**
     * 返回 false, 由 FileDownloader 自己通过 addHeader 添加 If-Match 和 Range 请求头
     */
    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mResponse.body().byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Builds a throwaway Request only to read the headers added so far.
        return mRequestBuilder.build().headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return mResponse.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return mResponse.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Passes a null body, which OkHttp accepts for methods such as GET and HEAD.
        mRequestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        mResponse = mClient.newCall(mRequestBuilder.build()).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        return mResponse.code();
    }

    @Override
    public void ending() {
        // ending may be reached when execute never ran or failed, hence the null check. Closing
        // the response releases its connection back to the client.
        if (mResponse != null) {
            mResponse.close();
        }
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        private OkHttpClient mClient;
        private final OkHttpClient.Builder mBuilder;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        //第一次创建连接时才生成 OkHttpClient, 之后所有连接共用
        private synchronized OkHttpClient getClient() {
            if (mClient == null) {
                mClient = mBuilder.build();
            }
            return mClient;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            return new OkHttp3Connection(url, getClient());
        }
    }
}
