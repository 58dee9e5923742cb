/*
 * Supplies ApiInterface proxies backed by one shared Retrofit client for BASE_URL. The client is
 * rebuilt only when none exists yet or BASE_URL no longer matches its base address.
 */
package com.pelnonia.samplayer.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiProvider {

    // the academy server's address
    public static String BASE_URL = "https://www.academy.example/api/";

    private static Retrofit retrofit;

    public static ApiInterface sendRequest() {

        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            // Scalars is registered before Gson so that String responses, such as the one sendOtp
            // returns, are passed through as raw text instead of parsed as JSON.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit.create(ApiInterface.class);
    }
}
