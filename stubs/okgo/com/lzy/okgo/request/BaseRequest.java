/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), not the real one. Shared part of a request:
 * resolves the URL (redirected to the "hsnew.server" origin when that system property is set),
 * runs the call on OkHttp and hands the outcome to the callback on the main thread, unless the call
 * was cancelled by its tag.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** Sets the method and body of the request. */
    protected abstract void fillRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(resolveUrl(url));
            if (tag != null) {
                builder.tag(tag);
            }
            fillRequest(builder);
            request = builder.build();
        } catch (final RuntimeException e) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                    return;
                }
                try {
                    final T result = callback.convertResponse(response);
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public static void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The URL to call: the given one, or its path and query on the "hsnew.server" origin. */
    static HttpUrl resolveUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("hsnew.server");
        if (server != null && !server.isEmpty()) {
            HttpUrl origin = HttpUrl.get(server);
            httpUrl = httpUrl.newBuilder()
                    .scheme(origin.scheme())
                    .host(origin.host())
                    .port(origin.port())
                    .build();
        }
        return httpUrl;
    }

    /** Runs the callback's task on the main thread, unless the call has been cancelled by then. */
    private static void deliver(final Call call, final Runnable task) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    task.run();
                }
            }
        });
    }

    /** Runs the task on the main thread (callbacks touch views). */
    public static void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
