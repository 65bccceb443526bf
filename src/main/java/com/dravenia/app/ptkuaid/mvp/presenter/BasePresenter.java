/*
 * Lets subclasses register Rx subscriptions into one CompositeSubscription held per presenter
 * instance.
 */
package com.dravenia.app.ptkuaid.mvp.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }
}
