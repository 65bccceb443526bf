/*
 * Stores one place a user bookmarked as a Bmob record. Its name, address, location, type and
 * distance fields match POIGson.PoisBean one for one, so a search entry can be copied over field
 * by field. userId adds the owner, and every value is a string, read and written through plain
 * accessors with no checks.
 */
package com.dravenia.app.ptkuaid.mjui;

import cn.bmob.v3.BmobObject;

/**
 * A site saved by a user (userId is the MyUser objectId); distance is the text shown at saving.
 */
public class SaveBean extends BmobObject {
    private String name;
    private String address;
    private String location;
    private String type;
    private String distance;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
