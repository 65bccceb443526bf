package com.dravenia.app.ptkuaid.mvp.presenter;

public interface IQueryNumberPresenter {
    /**
     * Starts a tracking query for mailNo, authenticated with appKey.
     */
    void sendRequest(String appKey, String mailNo);
}
