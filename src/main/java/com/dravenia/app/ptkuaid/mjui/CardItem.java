package com.dravenia.app.ptkuaid.mjui;

/**
 * One forecast card. weatherActivity already picks the day or night text for the current hour, so
 * that one text answers both getDayTime and getNight.
 */
public class CardItem {
    private String mWeather;
    private String mTemperature;
    private String mWeek;
    private String mWind;

    public CardItem(String weather, String temperature, String week, String wind) {
        mWeather = weather;
        mTemperature = temperature;
        mWeek = week;
        mWind = wind;
    }

    public String getDayTime() {
        return mWeather;
    }

    public String getNight() {
        return mWeather;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public String getWeek() {
        return mWeek;
    }

    public String getWind() {
        return mWind;
    }
}
