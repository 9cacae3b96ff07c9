/*
 * Stand-in for qrcodelib (io.github.xudaojie.qrcodelib), not the real one. Encodes a QR code with
 * ZXing core (UTF-8, high error correction so a centre logo still scans) into a black-on-white
 * Bitmap of the asked size, with the logo scaled to a fifth of the width drawn in the centre.
 */
package io.github.xudaojie.qrcodelib.zxing.encoding;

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

public class EncodingUtils {

    private EncodingUtils() {
    }

    /** Returns the QR code of content, or null when it cannot be encoded (e.g. empty content). */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logoBm != null) {
            addLogo(bitmap, logoBm);
        }
        return bitmap;
    }

    /** Draws the logo, scaled to a fifth of the code's width, in the centre of the code. */
    private static void addLogo(Bitmap code, Bitmap logo) {
        int codeW = code.getWidth();
        int codeH = code.getHeight();
        int logoW = logo.getWidth();
        int logoH = logo.getHeight();
        if (logoW <= 0 || logoH <= 0) {
            return;
        }
        float scale = codeW / 5f / logoW;
        int drawW = Math.round(logoW * scale);
        int drawH = Math.round(logoH * scale);
        int left = (codeW - drawW) / 2;
        int top = (codeH - drawH) / 2;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + drawW, top + drawH), null);
    }
}
