package com.dravenia.app.ptkuaid;

import android.app.Application;

import com.dravenia.app.ptkuaid.greendao.DaoMaster;
import com.dravenia.app.ptkuaid.greendao.DaoSession;

/**
 * Opens the history database. linkUrl, imgUrl and goType feed AdvertDialog; no advert server
 * exists, so they stay unset unless something sets them.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static DaoSession daoSession;

    public static String linkUrl;
    public static String imgUrl;
    public static String goType;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "history.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
