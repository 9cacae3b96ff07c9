/*
 * Builds and caches Retrofit instances that share one OkHttpClient with a 15 s connect timeout and
 * a 30 s read timeout. getRetrofit first rewrites the base url with serverUrl and then looks it up
 * in a map, so the cache key is the rewritten url.
 */
package com.zenbero.hsnew.base;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 实例 (按 baseUrl 缓存): 接口返回 String, 由 RxJava2 订阅.
 * 系统属性 hsnew.server (如 http://127.0.0.1:41234) 设置时, 请求发往该地址, 路径不变.
 */
public class HttpBaseRequest {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        String url = serverUrl(baseUrl);
        Retrofit retrofit = retrofits.get(url);
        // With hsnew.server set, base urls that differ only in scheme, host or port rewrite to the
        // same string and share one Retrofit.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient getClient() {
        // Called only from the synchronized getRetrofit, so this lazy creation runs at most once
        // per process.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** The origin of hsnew.server replaces the scheme, host and port of the given url. */
    public static String serverUrl(String url) {
        String server = System.getProperty("hsnew.server");
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) {
            return url;
        }
        HttpUrl origin = HttpUrl.parse(server);
        return parsed.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build().toString();
    }
}
