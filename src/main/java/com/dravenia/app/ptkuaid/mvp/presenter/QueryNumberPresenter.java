/*
 * Connects a tracking view to QueryNumberModel. sendRequest shows progress and starts the query,
 * and the model later calls onSuccess or onFailure on the main thread. Both callbacks hide the
 * progress indicator. The presenter registers itself as the model's listener in its constructor.
 */
package com.dravenia.app.ptkuaid.mvp.presenter;

import android.util.Log;

import com.dravenia.app.ptkuaid.bean.TaskBean;
import com.dravenia.app.ptkuaid.mvp.model.QueryNumberModel;
import com.dravenia.app.ptkuaid.mvp.view.IQueryNumberView;

public class QueryNumberPresenter extends BasePresenter implements IQueryNumberPresenter
        , QueryNumberModel.OnQueryNumberListener {

    private IQueryNumberView queryView;
    private QueryNumberModel queryNumberModel;

    public QueryNumberPresenter(IQueryNumberView queryView) {
        this.queryView = queryView;
        queryNumberModel = new QueryNumberModel(this);
    }

    @Override
    public void sendRequest(String company, String mailNo) {
        queryView.showProgress();
        // The Subscription is passed to the inherited addSubscription rather than kept here.
        addSubscription(queryNumberModel.sendRetrofitRequest(company, mailNo));
    }

    @Override
    public void onSuccess(TaskBean taskBean) {
        queryView.hideProgress();
        queryView.getExpressData(taskBean);
        Log.d("QueryNumberPresenter", "返回的数据是======>" + taskBean.getResult().getShowapi_res_body().getMailNo());
    }

    @Override
    public void onFailure(Throwable t) {
        // Only the progress indicator is cleared; the Throwable is not passed on to the view.
        queryView.hideProgress();
    }
}
