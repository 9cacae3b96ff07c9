/*
 * Stand-in for PictureSelector (com.luck.picture.lib), not the real one. The picker's cache folder
 * (cropped and compressed copies; the picked originals are never in it) and its clearing.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The folder that cropped and compressed copies are written to (made if missing). */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes every file in the picker's cache folder. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
