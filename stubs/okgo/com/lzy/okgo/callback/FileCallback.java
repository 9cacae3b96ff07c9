/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. Writes the response body to
 * destDir/fileName (the folder is made if missing), reports downloadProgress on the main thread as
 * it goes, and hands the written file to onSuccess.
 */
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Progress reaches downloadProgress at most once per 200 ms while bytes are copied, and once more
 * after both streams close; when the body's length is unknown (not above 0), that last report uses
 * the bytes written as the total, so its progress is 1 once any byte arrived.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    reportProgress(current, total, now - start);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        reportProgress(current, total > 0 ? total : current, SystemClock.elapsedRealtime() - start);
        return file;
    }

    private void reportProgress(final long current, final long total, long elapsedMs) {
        final float progress = total > 0 ? (float) current / total : 0f;
        final long speed = elapsedMs > 0 ? current * 1000 / elapsedMs : current;
        BaseRequest.runOnMain(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
