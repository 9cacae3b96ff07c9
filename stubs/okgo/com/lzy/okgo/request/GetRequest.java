/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. A GET request; tag(Object)
 * is attached to the OkHttp request.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected void fillRequest(Request.Builder builder) {
        builder.get();
    }
}
