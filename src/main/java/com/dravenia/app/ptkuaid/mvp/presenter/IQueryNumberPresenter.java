package com.dravenia.app.ptkuaid.mvp.presenter;

public interface IQueryNumberPresenter {
    /**
     * Starts a tracking query for mailNo at the carrier whose code (such as "shunfeng") is company.
     */
    void sendRequest(String company, String mailNo);
}
