// Replacement for lite-http, which no registry serves: a request body.
package com.litesuits.http.request.content;

import java.io.IOException;
import java.io.OutputStream;

public abstract class HttpBody {

    public abstract String getContentType();

    /** Exactly the number of bytes writeTo writes. */
    public abstract long getContentLength();

    public abstract void writeTo(OutputStream out) throws IOException;
}
