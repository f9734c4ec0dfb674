package com.callavan.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place for the backend settings: BASE_URL for the REST API (must end with "/") and
 * CHAT_URL for the socket.io chat server. Tests and the start command set both to the local stub
 * server before the first screen opens.
 */
public class ApiClient {

    public static String BASE_URL = "http://127.0.0.1:8080/";
    public static String CHAT_URL = "http://127.0.0.1:8081";

    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    /**
     * Built once and reused; built again when BASE_URL has changed since the last build.
     * Callbacks run on the main thread, as the screens update their views from them.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !BASE_URL.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = BASE_URL;
        }
        return retrofit;
    }
}
