/*
 * Stand-in for the Luban image compressor bundled with PictureSelector
 * (com.luck.picture.lib.compress), not the real one. get() returns, for each loaded file in order,
 * a copy scaled down to at most 1280 px and saved as JPEG, or the file itself when it is under
 * 100 KB or not a readable image.
 */
package com.luck.picture.lib.compress;

import android.content.Context;

import com.luck.picture.lib.tools.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int IGNORE_KB = 100;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<File> files = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File file : files) {
                results.add(BitmapUtils.compress(context, file, IGNORE_KB));
            }
            return results;
        }
    }
}
