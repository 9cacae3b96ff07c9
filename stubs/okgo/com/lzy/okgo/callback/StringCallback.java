/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. Hands the response body to
 * onSuccess as a String (on the main thread).
 */
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
