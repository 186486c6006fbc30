/*
 * Works in two steps: onCreate launches the camera, and onActivityResult turns the returned
 * picture into a Bitmap and then the Bitmap into text with ZXing's QR reader. Any missing picture,
 * unreadable image or undecodable code ends in finish without a result being set.
 */
package com.peltenor.unionpay.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peltenor.unionpay.util.common.Toasts;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Scans a QR code: the camera app takes a picture, the code in it is decoded with ZXing, and the
 * text is returned as the extra "scan_result" with RESULT_OK. Without a code it says so and
 * returns RESULT_CANCELED.
 */
public class ScanCaptureActivity extends Activity {

    /**
     * Request code that ties the camera result back to this screen.
     */
    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, for example after rotation, so the camera is not
        // launched again while its result is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled capture or a missing intent just closes the screen,
        // which leaves the default RESULT_CANCELED.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        String text = decode(picture(data));
        if (text == null) {
            Toasts.showText("未识别到二维码");
        } else {
            setResult(RESULT_OK, new Intent().putExtra("scan_result", text));
        }
        finish();
    }

    /**
     * The picture the camera returned: the bitmap extra "data", or the image at the returned Uri.
     */
    private Bitmap picture(Intent data) {
        // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a small thumbnail in the "data" extra,
        // so that is tried first.
        if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            return (Bitmap) data.getExtras().get("data");
        }
        if (data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // Closed whether or not decoding succeeds.
                    in.close();
                }
            } catch (Exception e) {
                // Any failure to open or read the image is treated as no picture.
                return null;
            }
        }
        return null;
    }

    private String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel in the layout RGBLuminanceSource expects; for example, a 160x120
        // thumbnail fills 19,200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        // TRY_HARDER makes the reader spend more time searching for a code; CHARACTER_SET makes
        // byte-mode content decode as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binary, hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers both a missing code and a code that fails its checks, and
            // either one yields no result.
            return null;
        }
    }
}
