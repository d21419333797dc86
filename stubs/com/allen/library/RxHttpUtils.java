// Stand-in for the RxHttpUtils library (com.allen.library), which no registry here serves:
// only the members this app calls, written from its callers.
package com.allen.library;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpUtils {

    private static Context context;
    private static Retrofit retrofit;

    /** Keeps the application context (for toasts) and builds the Retrofit client on the base URL. */
    public static void init(Context appContext, String baseUrl) {
        context = appContext;
        retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }
}
