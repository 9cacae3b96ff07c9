/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. Base of the callbacks:
 * convertResponse runs on OkHttp's thread; onSuccess, onError and downloadProgress are called on
 * the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a successful response into the result (on the network thread). */
    public abstract T convertResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** The call failed: no connection (response null), an HTTP error status, or a bad reply. */
    public void onError(Call call, Response response, Exception e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
