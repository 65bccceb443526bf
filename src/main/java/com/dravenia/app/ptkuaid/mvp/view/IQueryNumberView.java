/*
 * Callbacks a tracking-query screen implements: show or hide progress, and receive the results.
 */
package com.dravenia.app.ptkuaid.mvp.view;

import com.dravenia.app.ptkuaid.bean.TaskBean;

public interface IQueryNumberView {
    void showProgress();

    void hideProgress();

    void getExpressData(TaskBean taskBean);
}
