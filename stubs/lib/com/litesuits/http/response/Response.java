// Replacement for lite-http, which no registry serves: the outcome of one request, passed to the listener.
// The app reads nothing of it.
package com.litesuits.http.response;

public class Response<T> {
}
