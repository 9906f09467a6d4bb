/*
 * Encodes the content with ZXing into a size-by-size BitMatrix and copies it into an ARGB pixel
 * array, black for set modules and white for the rest. The array becomes a bitmap, which is copied
 * to a mutable one so that a logo can be painted over its centre.
 */
package com.cyrezo.ai.xinjian.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images.
 */
public class QrCodeUtils {

    /**
     * A black-on-white QR code of content, size pixels square, with logo (if any) drawn in the
     * middle at a fifth of the width.
     */
    public static Bitmap generateLogoQrCode(String content, int size, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H can recover roughly 30% damaged modules, which leaves room for the centred logo
        // that covers part of the code.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module; the writer still scales the matrix to exactly size by size.
        hints.put(EncodeHintType.MARGIN, 1);
        // Throws WriterException when the content cannot be encoded.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // matrix.get takes x and then y, so the row-major index y * size + x keeps the
                // code upright.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // A bitmap made from a pixel array is immutable, and a Canvas needs a mutable bitmap,
        // hence the copy.
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // Example: size 500 gives a 100 px logo at left 200, so it covers 200 to 300 on both
            // axes.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            // A null source rect scales the whole logo into the square, whatever its own size or
            // aspect.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
