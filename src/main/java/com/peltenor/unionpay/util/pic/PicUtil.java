/*
 * Decodes an image file into a Bitmap.
 */
package com.peltenor.unionpay.util.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PicUtil {

    public static Bitmap convertBitmap(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // decodeStream returns null when the data cannot be decoded. The stream is closed in
            // finally whether or not decoding succeeds.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
