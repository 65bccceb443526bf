package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;

import java.util.List;

/**
 * Contract for the site list. Presenter.loadList takes latitude, longitude, page, radius and types;
 * Model.loadSiteList takes longitude, latitude, radius, page, types and the DataLoader callback.
 */
public interface SiteListActivityContract {

        interface Model{

            void loadSiteList(Context context,double longitude, double lantitude, int radius, int page,String types, DataLoader dataloader);
        }

        interface View{

            void loadSitelist(List<POIGson.PoisBean> pois);

            void showLoading(String msg);

            void hideLoading();
        }

        interface Presenter{

            void loadList(Context context,double lantitude, double longitude, int page, int radius,String types);
        }

}
