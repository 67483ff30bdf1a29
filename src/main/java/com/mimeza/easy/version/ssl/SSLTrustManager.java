/*
 * Configures an OkHttpClient.Builder with the platform's default certificate checks and hostname
 * verification. If any security setup step throws, the error is printed and the builder keeps
 * whatever TLS settings it already had.
 */
package com.mimeza.easy.version.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 为下载用的 OkHttpClient 设置证书校验和域名校验, 都使用系统默认的校验
 */
public class SSLTrustManager {

    public static void addVerify(OkHttpClient.Builder builder) {
        try {
            //系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Initialising the factory with a null KeyStore makes it use the system certificates.
            // The first manager it returns is passed both to the SSLContext and to OkHttp, which
            // takes it alongside the socket factory.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);

            //系统默认的域名校验
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Looks up the default verifier on every call, so it follows any later change
                    // made through HttpsURLConnection.setDefaultHostnameVerifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
