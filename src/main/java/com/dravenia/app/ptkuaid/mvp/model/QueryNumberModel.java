/*
 * Runs an express-tracking query through RetrofitServiceManager and relays the outcome to the
 * single listener given at construction. The request is subscribed on the IO scheduler and
 * observed on the Android main thread, so listener callbacks may update views directly. The
 * returned Subscription lets the caller cancel delivery later.
 */
package com.dravenia.app.ptkuaid.mvp.model;

import com.dravenia.app.ptkuaid.bean.TaskBean;
import com.dravenia.app.ptkuaid.retrofit.RetrofitServiceManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryNumberModel implements IQueryNumberModel {

    private static final String TAG = "QueryNumberModel";

    public interface OnQueryNumberListener {
        void onSuccess(TaskBean taskBean);

        void onFailure(Throwable t);
    }

    /**
     * May be null; each callback checks it first, so a null listener simply drops results and
     * errors.
     */
    private OnQueryNumberListener queryNumberListener;

    public QueryNumberModel(OnQueryNumberListener queryNumberListener) {
        this.queryNumberListener = queryNumberListener;
    }

    @Override
    public Subscription sendRetrofitRequest(String company, String mailNo) {
        // Subscribing here starts the request at once; the base address is fixed while company and
        // mailNo vary per call.
        Subscription subscribe = RetrofitServiceManager.getExpressData("https://way.jd.com/", company, mailNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskBean>() {
                    // Nothing to do here, because success is already reported from onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (queryNumberListener != null)
                            queryNumberListener.onFailure(e);
                    }

                    @Override
                    public void onNext(TaskBean taskBean) {
                        if (queryNumberListener != null)
                            queryNumberListener.onSuccess(taskBean);
                    }
                });
        return subscribe;
    }
}
