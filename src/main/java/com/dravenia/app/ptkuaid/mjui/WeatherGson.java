/*
 * Gson fills this tree from the weather service's JSON. A result list holds entries with the
 * current air quality, weather and temperature text, plus a future list of daily forecasts with
 * day and night weather, temperature, weekday and wind. Every value stays the raw string from the
 * JSON, and there are no setters, so the objects are only read after parsing.
 */
package com.dravenia.app.ptkuaid.mjui;

import java.util.List;

/**
 * 天气接口返回的数据
 */
public class WeatherGson {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String airCondition;
        private String weather;
        private String temperature;
        private List<FutureBean> future;

        public String getAirCondition() {
            return airCondition;
        }

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public List<FutureBean> getFuture() {
            return future;
        }

        public static class FutureBean {

            private String dayTime;
            private String night;
            private String temperature;
            private String week;
            private String wind;

            public String getDayTime() {
                return dayTime;
            }

            public String getNight() {
                return night;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getWeek() {
                return week;
            }

            public String getWind() {
                return wind;
            }
        }
    }
}
