// Replacement for lite-http, which no registry serves: a multipart/form-data body of parts.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody extends HttpBody {
    private static final Charset ASCII = Charset.forName("US-ASCII");
    private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<>();

    public MultipartBody addPart(AbstractPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long getContentLength() {
        long len = ("--" + boundary + "--\r\n").length();
        for (AbstractPart part : parts) {
            len += ("--" + boundary + "\r\n").length() + part.getTotalLength() + 2;
        }
        return len;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (AbstractPart part : parts) {
            out.write(("--" + boundary + "\r\n").getBytes(ASCII));
            part.writeTo(out);
            out.write("\r\n".getBytes(ASCII));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(ASCII));
    }
}
