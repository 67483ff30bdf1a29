package com.mimeza.easy;

import com.mimeza.easy.utils.HttpConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server on this machine that runs and tests use: HttpConfig.API points at it. It answers each
 * path with the response a test put in RESPONSES, else 404.
 */
public final class LocalServer {
    public static final Map<String, MockResponse> RESPONSES = new ConcurrentHashMap<>();
    private static MockWebServer server;

    public static synchronized MockWebServer start() {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    MockResponse response = RESPONSES.get(request.getRequestUrl().encodedPath());
                    return response != null ? response : new MockResponse().setResponseCode(404);
                }
            });
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            HttpConfig.API = server.url("/").toString();
        }
        return server;
    }
}
