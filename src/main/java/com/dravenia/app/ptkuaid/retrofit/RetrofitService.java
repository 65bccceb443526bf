/*
 * Declares one Retrofit GET call that returns an RxJava Observable of the tracking response.
 */
package com.dravenia.app.ptkuaid.retrofit;

import com.dravenia.app.ptkuaid.bean.TaskBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit网络访问接口
 */

public interface RetrofitService {
    /**
     * The appkey parameter is fixed in the path, and the company code and number are added as com
     * and nu on each call.
     */
    @GET("/showapi/order_path?appkey=YOUR_APP_KEY")
    Observable<TaskBean> getExpressData(
        @Query("com") String com, @Query("nu") String number
    );
}
