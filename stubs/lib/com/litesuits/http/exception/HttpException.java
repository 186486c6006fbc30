// Replacement for lite-http, which no registry serves: what onFailure receives (non-2xx or I/O error).
package com.litesuits.http.exception;

public abstract class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
