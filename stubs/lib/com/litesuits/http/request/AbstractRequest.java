// Replacement for lite-http, which no registry serves: a request's URL, query params, method, body and listener.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractRequest<T> {
    private final String url;
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private HttpMethods method;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;
    private int maxRetryTimes = -1;

    public AbstractRequest(String url) {
        this.url = url;
    }

    /** Turns the decoded response body into the result. */
    public abstract T parse(String body);

    public AbstractRequest<T> addUrlParam(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public AbstractRequest<T> setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return this;
    }

    public AbstractRequest<T> setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
        return this;
    }

    /** The URL with the params appended as a query string in insertion order. */
    public String getFullUrl(String charset) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> e : urlParams.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), charset))
                        .append('=').append(URLEncoder.encode(e.getValue(), charset));
                sep = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    /** Null means the config's default. */
    public HttpMethods getMethod() {
        return method;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    /** -1 means the config's default. */
    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }
}
