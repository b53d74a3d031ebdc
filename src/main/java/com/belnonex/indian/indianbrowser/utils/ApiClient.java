package com.belnonex.indian.indianbrowser.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the suggestion service and the app's content server. Each base address is
 * a system property, so runs and tests can point it at the stubs/server stand-in. Callbacks run on
 * the main thread, where they touch the views.
 */
public class ApiClient {

    public static Retrofit getSearchSuggetion() {
        return getClient(System.getProperty("indianbrowser.suggestion.url", "https://sugg.search.yahoo.net/"));
    }

    public static Retrofit getContentClient() {
        return getClient(System.getProperty("indianbrowser.content.url", "http://127.0.0.1:8089/"));
    }

    private static Retrofit getClient(String baseUrl) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        handler.post(runnable);
                    }
                })
                .build();
    }
}
