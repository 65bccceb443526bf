/*
 * Connects the site list view to SiteListActivityModel. loadList shows a loading text and asks the
 * model for a page of places, then parses the reply with Gson and gives the view a non-null list.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SiteListActivityPresenter implements SiteListActivityContract.Presenter {

    private SiteListActivityContract.View view;
    private SiteListActivityContract.Model model = new SiteListActivityModel();

    public SiteListActivityPresenter(SiteListActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void loadList(Context context, double lantitude, double longitude, int page, int radius, String types) {
        view.showLoading("加载中...");
        // The model's parameters run longitude, latitude, radius, page, so the arguments are
        // reordered here rather than passed on as received.
        model.loadSiteList(context, longitude, lantitude, radius, page, types, new DataLoader() {
            @Override
            public void getData(String result) {
                // Gson returns null for a null body, and the check below turns that into an empty
                // list.
                POIGson poiGson = new Gson().fromJson(result, POIGson.class);
                view.hideLoading();
                view.loadSitelist(poiGson == null || poiGson.getPois() == null
                        ? new ArrayList<POIGson.PoisBean>() : poiGson.getPois());
            }
        });
    }
}
