/*
 * One file entry of a multipart/form-data body. The part headers are encoded once, in the
 * constructor. getTotalLength reports the header bytes plus the file size, and writeTo writes
 * those header bytes and then streams the file, so both give the same count.
 */
package com.peltenor.unionpay.util.common;

import com.litesuits.http.request.content.multi.AbstractPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * multipart/form-data 中的一个文件
 */
public class FilePart extends AbstractPart {
    private File file;
    private byte[] header;

    public FilePart(String key, File file, String mime) {
        this(key, file, null, mime);
    }

    public FilePart(String key, File file, String fileName, String mime) {
        this.file = file;
        // When fileName is null, the file's own name goes into the filename attribute.
        String name = fileName != null ? fileName : file.getName();
        // The header ends with a blank line (CRLF CRLF), so the file bytes follow it directly. It
        // is encoded as UTF-8 here so that its length is fixed before writing.
        header = ("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: " + mime + "\r\n"
                + "Content-Transfer-Encoding: binary\r\n\r\n").getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public long getTotalLength() {
        // The file size is read when this is called, so the file should not change between this
        // call and writeTo.
        return header.length + file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(header);
        // A new stream is opened on each write and closed in finally, even if writing to out
        // throws. The file is copied in 8 KB chunks.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
