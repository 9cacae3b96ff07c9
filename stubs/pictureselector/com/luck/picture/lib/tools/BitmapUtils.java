/*
 * Stand-in for PictureSelector (com.luck.picture.lib), not the real one. The picker's image work:
 * centre crop to an aspect ratio, and compression (scaled down to at most 1280 px on the longer
 * side, JPEG); copies go to the picker's cache folder.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {

    private static final int MAX_SIDE = 1280;
    private static final int COMPRESS_QUALITY = 60;

    private BitmapUtils() {
    }

    /**
     * Cuts the largest centred aspectX:aspectY part out of the image (the whole image when either
     * is 0) and writes it as JPEG. Returns null when the file is not a readable image.
     */
    public static File crop(Context context, File source, int aspectX, int aspectY, int quality)
            throws IOException {
        Bitmap bitmap = decodeScaled(source, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                cropW = Math.max(1, (int) ((long) h * aspectX / aspectY));
            } else {
                cropH = Math.max(1, (int) ((long) w * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        File out = File.createTempFile("CROP_", ".jpg", PictureFileUtils.getCacheDir(context));
        write(cropped, out, quality);
        return out;
    }

    /**
     * Returns a compressed copy of the image, or the file itself when it is smaller than
     * ignoreKb kilobytes or is not a readable image.
     */
    public static File compress(Context context, File source, int ignoreKb) throws IOException {
        if (source.length() < ignoreKb * 1024L) {
            return source;
        }
        Bitmap bitmap = decodeScaled(source, MAX_SIDE);
        if (bitmap == null) {
            return source;
        }
        File out = File.createTempFile("COMPRESS_", ".jpg", PictureFileUtils.getCacheDir(context));
        write(bitmap, out, COMPRESS_QUALITY);
        return out;
    }

    /** Decodes the image, halved as often as needed for its longer side to fit maxSide. */
    private static Bitmap decodeScaled(File source, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(source.getAbsolutePath(), options);
    }

    private static void write(Bitmap bitmap, File out, int quality) throws IOException {
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
    }
}
