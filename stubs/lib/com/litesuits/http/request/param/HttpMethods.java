// Replacement for lite-http, which no registry serves: the HTTP methods the app uses.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get("GET"), Post("POST");

    private final String name;

    HttpMethods(String name) {
        this.name = name;
    }

    public String getMethodName() {
        return name;
    }
}
