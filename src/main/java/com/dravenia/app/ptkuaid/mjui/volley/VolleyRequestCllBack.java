/*
 * Callback contract reporting a request's outcome as a result or error string.
 */
package com.dravenia.app.ptkuaid.mjui.volley;

public interface VolleyRequestCllBack {
    void onSuccess(String result);
    void onError(String error);
}
