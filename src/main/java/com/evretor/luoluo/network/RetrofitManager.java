package com.evretor.luoluo.network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: createReq on URL.getSERVER(), createFireReq (checkVersion) on
 * URL.getFIRESERVER(). The base URL is read on every call, one OkHttp client is shared and each
 * base URL's Retrofit is built once.
 * Callbacks run on the main thread, as Retrofit does on a device, also where it does not detect
 * Android (the Robolectric host).
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private OkHttpClient client = new OkHttpClient();
    /**
     * This map is keyed by base URL, so a changed server address gets its own Retrofit while the
     * earlier ones stay cached.
     */
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public <T> T createReq(Class<T> service) {
        return create(URL.getSERVER(), service);
    }

    public <T> T createFireReq(Class<T> service) {
        return create(URL.getFIRESERVER(), service);
    }

    private <T> T create(String baseUrl, Class<T> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            // Retrofit's baseUrl throws IllegalArgumentException unless the URL ends with "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        // A new service proxy is made on every call. Only the Retrofit is reused.
        return retrofit.create(service);
    }
}
