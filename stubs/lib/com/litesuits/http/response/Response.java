// Replacement for lite-http, which no registry serves: the outcome of one request, passed to the listener.
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;

public class Response<T> {
    private final AbstractRequest<T> request;
    private final int httpStatus;
    private final T result;
    private final HttpException exception;

    public Response(AbstractRequest<T> request, int httpStatus, T result, HttpException exception) {
        this.request = request;
        this.httpStatus = httpStatus;
        this.result = result;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return (request == null ? "" : request.getFullUrl("UTF-8")) + " -> " + httpStatus
                + (exception == null ? "" : " " + exception.getMessage());
    }
}
