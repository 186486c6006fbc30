// Replacement for lite-http, which no registry serves: a request whose result is the body text.
package com.litesuits.http.request;

public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    @Override
    public String parse(String body) {
        return body;
    }
}
