/*
 * Gson maps the body of the around-search call onto this shape: a list of places, each with name,
 * address, location, type and distance kept as the raw strings from the JSON.
 */
package com.dravenia.app.ptkuaid.mjui;

import java.util.List;

/**
 * 周边搜索接口返回的数据
 */
public class POIGson {

    /**
     * Null when the body has no pois array; SiteListActivityPresenter then falls back to an empty
     * list.
     */
    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public static class PoisBean {

        private String name;
        private String address;
        /**
         * "经度,纬度"
         */
        private String location;
        private String type;
        /**
         * 距离（米）
         */
        private String distance;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getType() {
            return type;
        }

        public String getDistance() {
            return distance;
        }
    }
}
