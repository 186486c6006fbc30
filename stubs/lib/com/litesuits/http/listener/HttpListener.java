// Replacement for lite-http, which no registry serves: request callbacks, run on the main looper.
package com.litesuits.http.listener;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/** Holds no per-request state: one listener may serve many requests. */
public abstract class HttpListener<Data> {
    private final Handler handler;

    public HttpListener() {
        handler = new Handler(Looper.getMainLooper());
    }

    /** The main-looper handler that LiteHttp posts the callbacks to. */
    public final Handler getHandler() {
        return handler;
    }

    public void onStart(AbstractRequest<Data> request) {
    }

    public void onSuccess(Data data, Response<Data> response) {
    }

    public void onFailure(HttpException e, Response<Data> response) {
    }

    public void onCancel(Data data, Response<Data> response) {
    }

    public void onEnd(Response<Data> response) {
    }
}
