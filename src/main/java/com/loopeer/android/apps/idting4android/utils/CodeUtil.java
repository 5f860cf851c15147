/*
 * Encodes the text with ZXing's QRCodeWriter into a BitMatrix, then copies it module by module
 * into an int array of black and white pixels and builds an ARGB bitmap from that array.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes (ZXing core) for the order vouchers.
 */
public class CodeUtil {

    /**
     * A square QR image of the text, two thirds of the screen width wide; null when it can't be
     * encoded.
     */
    public static Bitmap createQRImage(Context context, String content) {
        // On a 1080-pixel-wide screen, 1080 * 2 / 3 = 720, so a 720 by 720 code is requested.
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; a margin of 1 leaves a narrow quiet zone around
        // the code.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major order: pixel (x, y) is at y * width + x, the layout that setPixels reads
            // with stride width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            // Both kinds of failure give null, so callers must handle a missing image.
            return null;
        }
    }
}
