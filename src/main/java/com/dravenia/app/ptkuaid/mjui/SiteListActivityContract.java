package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;

import java.util.List;

/**
 * Contract for the site list. Presenter.loadList takes the same arguments as Model.loadSiteList
 * except the DataLoader callback.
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

            void loadList(Context context,double longitude, double lantitude, int radius, int page,String types);
        }

}
