/*
 * Turns a URL and a map of parameters into a Volley GET StringRequest whose listeners pass the
 * body or the error text on to a VolleyRequestCllBack.
 */
package com.dravenia.app.ptkuaid.mjui.volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dravenia.app.ptkuaid.retrofit.RetrofitServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class VolleyRequestUtil {

    /**
     * GET request with params URL-encoded as the query string.
     */
    public static Request<String> RequestWithParams(String url, Map<String, String> params, final VolleyRequestCllBack cllBack) {
        // The host may be redirected by RetrofitServiceManager.webUrl before the query string is
        // appended.
        StringBuilder sb = new StringBuilder(RetrofitServiceManager.webUrl(url));
        // Picks ? or & once from the given URL, then uses & after the first pair; for example, url
        // a?x=1 with k=v gives a?x=1&k=v.
        String sep = url.contains("?") ? "&" : "?";
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value becomes an empty one, giving k=.
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
                sep = "&";
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return new StringRequest(Request.Method.GET, sb.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                cllBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cllBack.onError(error.toString());
            }
        });
    }
}
