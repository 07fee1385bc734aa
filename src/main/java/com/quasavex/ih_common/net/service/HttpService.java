/*
 * Builds Retrofit services that exchange JSON with the server named by the "ih.server" system
 * property, falling back to a loopback default. One OkHttpClient is shared, but each createService
 * call builds a new Retrofit, so a changed property applies to services created afterwards.
 */
package com.quasavex.ih_common.net.service;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public enum HttpService {
    INSTANCE;

    private final OkHttpClient client = new OkHttpClient();

    public String getBaseUrl() {
        return System.getProperty("ih.server", "http://127.0.0.1:54526/");
    }

    public <T> T createService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public RequestBody object2Body(Map<String, Object> map) {
        // Each map entry becomes a field of one JSON object body; for example, key "a" mapped to 1
        // is sent as {"a":1}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }
}
