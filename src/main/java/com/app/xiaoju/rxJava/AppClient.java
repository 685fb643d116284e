/*
 * Builds the Retrofit used for ApiService calls, pairing one shared OkHttp client with Gson
 * parsing and RxJava 2 call adapters.
 */
package com.app.xiaoju.rxJava;

import com.app.xiaoju.BuildConfig;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API: base URL from the system property api.base.url, else
 * BuildConfig.DLFADDRESS; every request carries the saved token as header "token".
 */
public class AppClient {

    /**
     * The client is static, so all Retrofit instances share its connection pool and interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The token is read on each request, so a newly saved token applies at once;
                    // header() replaces a token header rather than adding a second one.
                    return chain.proceed(chain.request().newBuilder()
                            .header("token", SPUtils.getInstance().getString("token"))
                            .build());
                }
            })
            .build();

    /**
     * A new Retrofit is built on each call, so a changed api.base.url property takes effect on the
     * next call.
     */
    public static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BuildConfig.DLFADDRESS))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
