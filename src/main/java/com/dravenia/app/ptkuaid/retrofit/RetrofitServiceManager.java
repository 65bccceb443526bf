/*
 * Points network calls at the given host, or at one taken from a system property. It also builds a
 * Retrofit client with Gson parsing and RxJava calls that returns the TaskBean observable from
 * RetrofitService.getExpressData for com and nu.
 */
package com.dravenia.app.ptkuaid.retrofit;

import com.dravenia.app.ptkuaid.bean.TaskBean;

import java.util.regex.Matcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class RetrofitServiceManager {

    /**
     * With System property "ptkuaid.web" set (e.g. "http://127.0.0.1:8080"), replaces the
     * scheme://host[:port] of url by it; unset, url stays.
     */
    public static String webUrl(String url) {
        String web = System.getProperty("ptkuaid.web");
        return web == null ? url : url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*", Matcher.quoteReplacement(web));
    }

    public static Observable<TaskBean> getExpressData(String baseUrl, String com, String nu) {
        // A new Retrofit instance is built on every call, using the possibly redirected base URL.
        return new Retrofit.Builder()
                .baseUrl(webUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitService.class)
                .getExpressData(com, nu);
    }
}
