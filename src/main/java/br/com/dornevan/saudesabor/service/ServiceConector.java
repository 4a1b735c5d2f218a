package br.com.dornevan.saudesabor.service;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the web API. Screens call it from field initializers, before they
 * are attached, so the context is not read.
 */
public class ServiceConector {

    /**
     * The server's address, a setting: by default the stub server on this machine.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static SaudeSaborService getService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SaudeSaborService.class);
    }
}
