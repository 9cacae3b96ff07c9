/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. Only the members this app
 * calls: OkGo.post / OkGo.get start a request that runs on OkHttp; the callback is answered on the
 * main thread; getInstance().cancelTag(tag) cancels the queued and running requests with that tag,
 * whose callbacks are then not called. When the system property "hsnew.server" holds an origin
 * (e.g. http://127.0.0.1:41234) every request goes to that origin, keeping the URL's path and query.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public void cancelTag(Object tag) {
        BaseRequest.cancelTag(tag);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
