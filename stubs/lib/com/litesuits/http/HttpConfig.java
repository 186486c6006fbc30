// Replacement for lite-http, which no registry serves: client settings. Timeouts, retries, default
// method and charset are honoured; nothing is cached (NetOnly) and the pool is unbounded, so the
// debug, queue, cache-mode and cache-dir setters only accept their values.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;

public class HttpConfig {
    int defaultMaxRetryTimes;
    int connectTimeout;
    int socketTimeout;
    String defaultCharSet = "UTF-8";
    HttpMethods defaultHttpMethod = HttpMethods.Get;

    public HttpConfig(Context context) {
    }

    public void setDebugged(boolean debugged) {
    }

    public void setDefaultMaxRetryTimes(int times) {
        defaultMaxRetryTimes = times;
    }

    /** Both in ms; 0 means no limit. */
    public void setTimeOut(int connectTimeout, int socketTimeout) {
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
    }

    public void setWaitingQueueSize(int size) {
    }

    public void setDefaultCacheMode(CacheMode mode) {
    }

    public void setDefaultCharSet(String charSet) {
        defaultCharSet = charSet;
    }

    public void setDefaultHttpMethod(HttpMethods method) {
        defaultHttpMethod = method;
    }

    public void setCacheDirPath(String path) {
    }
}
