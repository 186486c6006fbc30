package com.peltenor.unionpay.widget.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing.
 */
public class CreateQrCode {

    /**
     * The QR code of the text as a w×h bitmap, or null when it cannot be encoded. The high error
     * correction level keeps the code readable under a centred logo.
     */
    public static Bitmap createCode(String text, int w, int h) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * A copy of the code with the logo drawn in its centre, a fifth of the code's width.
     */
    public static Bitmap createCodeWithLogo(Bitmap code, Bitmap logo) {
        if (code == null || logo == null) {
            return code;
        }
        int codeW = code.getWidth();
        int codeH = code.getHeight();
        float scale = Math.min(codeW, codeH) / 5f / Math.max(logo.getWidth(), logo.getHeight());
        int logoW = Math.max(1, (int) (logo.getWidth() * scale));
        int logoH = Math.max(1, (int) (logo.getHeight() * scale));
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(logo, logoW, logoH, true),
                (codeW - logoW) / 2f, (codeH - logoH) / 2f, null);
        return result;
    }
}
