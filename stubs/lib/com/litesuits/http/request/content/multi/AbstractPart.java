// Replacement for lite-http, which no registry serves: one part of a MultipartBody.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

/** MultipartBody writes "--boundary\r\n", then writeTo (header lines, blank line, bytes), then "\r\n". */
public abstract class AbstractPart {

    /** Exactly the number of bytes writeTo writes. */
    public abstract long getTotalLength();

    public abstract void writeTo(OutputStream out) throws IOException;
}
