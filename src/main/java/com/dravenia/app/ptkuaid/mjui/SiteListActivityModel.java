/*
 * Builds a GET query for places around a point and hands it to a Volley queue that is created on
 * first use. The presenter calls loadSiteList, and the request's success or error callback then
 * calls the DataLoader once, with the body or with null.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dravenia.app.ptkuaid.mjui.volley.VolleyRequestCllBack;
import com.dravenia.app.ptkuaid.mjui.volley.VolleyRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the sites around a location from the POI web API; the body (null on error) goes to the DataLoader.
 */
public class SiteListActivityModel implements SiteListActivityContract.Model {

    private RequestQueue queue;

    @Override
    public void loadSiteList(Context context, double longitude, double lantitude, int radius, int page, String types, final DataLoader dataloader) {
        // Created on the first call and reused afterwards; using the application context keeps the
        // queue from holding on to the calling activity.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_AMAP_WEB_KEY");
        // Longitude goes first, then latitude; for example, 116.4 and 39.9 become "116.4,39.9".
        params.put("location", longitude + "," + lantitude);
        params.put("keywords", types);
        params.put("radius", String.valueOf(radius));
        params.put("page", String.valueOf(page));
        params.put("offset", "20");
        queue.add(VolleyRequestUtil.RequestWithParams("https://restapi.amap.com/v3/place/around", params, new VolleyRequestCllBack() {
            @Override
            public void onSuccess(String result) {
                dataloader.getData(result);
            }

            @Override
            public void onError(String error) {
                dataloader.getData(null);
            }
        }));
    }
}
