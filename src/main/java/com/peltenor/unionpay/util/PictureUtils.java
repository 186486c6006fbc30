/*
 * getSmallBitmap decodes a file at reduced size, and saveBitmap writes a bitmap out as JPEG at
 * quality 80, overwriting the path.
 */
package com.peltenor.unionpay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureUtils {

    /**
     * 按比例缩小解码，使图片不超过 reqWidth×reqHeight 的采样尺寸
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles only while a further halving keeps both sides at or above the request: 4000×3000
        // asked for 1000×750 stops at 4, decoding to about 1000×750.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 以JPEG写回原路径，bitmap 为 null 时不做任何事
     */
    public static void saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A file that cannot be opened is logged, not thrown.
            Logs.e("saveBitmap: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
