/*
 * Sends GET requests through a single shared OkHttpClient and adds query parameters to URLs.
 */
package com.example.smallfatcat.zx.util;

import android.net.Uri;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp 的 GET 请求
 */
public class HttpUtils {

    /**
     * One client for all calls, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    //异步 GET 请求
    public static void doGet(String url, Callback callback) {
        // enqueue returns at once; OkHttp runs the callback on its own thread, not the main
        // thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    //把参数拼接到 url 上
    public static String attachHttpGetParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Values are percent-encoded; for example {"q": "a b"} on ".../list" gives
            // ".../list?q=a%20b".
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
