// Replacement for lite-http, which no registry serves: performs requests with HttpURLConnection on
// worker threads and posts onStart, then onSuccess (2xx) or onFailure, then onEnd to the listener's handler.
package com.litesuits.http;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LiteHttp {
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "lite-http");
            t.setDaemon(true);
            return t;
        }
    });
    private final HttpConfig config;

    private LiteHttp(HttpConfig config) {
        this.config = config;
    }

    /** Named as in lite-http; the client is HttpURLConnection. */
    public static LiteHttp newApacheHttpClient(HttpConfig config) {
        return new LiteHttp(config);
    }

    public <T> void performAsync(final AbstractRequest<T> request) {
        if (request == null) {
            return;
        }
        final HttpListener<T> listener = request.getHttpListener();
        try {
            post(listener, new Runnable() {
                public void run() {
                    listener.onStart(request);
                }
            });
            executor.execute(new Runnable() {
                public void run() {
                    perform(request, listener);
                }
            });
        } catch (Throwable e) {
            finish(listener, null, e);
        }
    }

    private <T> void perform(AbstractRequest<T> request, HttpListener<T> listener) {
        int retries = request.getMaxRetryTimes() >= 0 ? request.getMaxRetryTimes() : config.defaultMaxRetryTimes;
        int code = 0;
        T result = null;
        Throwable error = null;
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(request.getFullUrl(config.defaultCharSet)).openConnection();
                conn.setConnectTimeout(config.connectTimeout);
                conn.setReadTimeout(config.socketTimeout);
                HttpMethods method = request.getMethod() != null ? request.getMethod() : config.defaultHttpMethod;
                conn.setRequestMethod(method.getMethodName());
                if (method == HttpMethods.Post) {
                    HttpBody body = request.getHttpBody();
                    conn.setDoOutput(true);
                    if (body != null) {
                        conn.setRequestProperty("Content-Type", body.getContentType());
                    }
                    conn.setFixedLengthStreamingMode(body == null ? 0 : body.getContentLength());
                    OutputStream out = conn.getOutputStream();
                    if (body != null) {
                        body.writeTo(out);
                    }
                    out.close();
                }
                code = conn.getResponseCode();
                if (code / 100 == 2) {
                    result = request.parse(read(conn.getInputStream(), charsetOf(conn.getContentType())));
                    error = null;
                } else {
                    error = new IOException("HTTP " + code + " " + conn.getResponseMessage());
                }
                break;
            } catch (Throwable e) {
                error = e;
                if (!(e instanceof IOException) || attempt >= retries) {
                    break;
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        finish(listener, result, error);
    }

    /**
     * This stub never posts onCancel, because a request cannot be cancelled here; lite-http calls
     * onCancel when a request is cancelled.
     */
    private <T> void finish(final HttpListener<T> listener, final T result, Throwable error) {
        final HttpException exception = error == null ? null : new HttpException(String.valueOf(error.getMessage()), error) {
        };
        // Every callback gets an empty Response in this stub, while lite-http's Response carries
        // the HTTP status, headers and the exception, so code that reads those finds nothing here.
        final Response<T> response = new Response<>();
        post(listener, new Runnable() {
            public void run() {
                try {
                    if (exception == null) {
                        listener.onSuccess(result, response);
                    } else {
                        listener.onFailure(exception, response);
                    }
                } finally {
                    listener.onEnd(response);
                }
            }
        });
    }

    private static void post(HttpListener<?> listener, Runnable r) {
        if (listener != null) {
            listener.getHandler().post(r);
        }
    }

    private String charsetOf(String contentType) {
        if (contentType != null) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                    return p.substring(8).replace("\"", "").trim();
                }
            }
        }
        return config.defaultCharSet;
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
            return buf.toString(charset);
        } finally {
            in.close();
        }
    }
}
