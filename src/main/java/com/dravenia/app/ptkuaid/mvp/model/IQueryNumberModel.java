/*
 * Starts a tracking query and returns its RxJava Subscription for cancelling.
 */
package com.dravenia.app.ptkuaid.mvp.model;

import rx.Subscription;

public interface IQueryNumberModel {
    Subscription sendRetrofitRequest(String company, String mailNo);
}
