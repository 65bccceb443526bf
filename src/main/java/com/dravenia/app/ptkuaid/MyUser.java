/*
 * Extends the Bmob user with four string fields, each reached through a plain getter and setter.
 * EditDataActivity writes nick_name and lovegame. EditAddressActivity reads and writes addressId
 * as the id of the default address.
 */
package com.dravenia.app.ptkuaid;

import cn.bmob.v3.BmobUser;

/**
 * The signed-in user: nickname, signature, avatar path and the id of the default address.
 */
public class MyUser extends BmobUser {
    private String nick_name;
    private String lovegame;
    private String head_icon;
    /**
     * Starts as an empty string, not null, so a newly built object can be compared with equals.
     * EditAddressActivity sets it back to empty to clear the default.
     */
    private String addressId = "";

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getLovegame() {
        return lovegame;
    }

    public void setLovegame(String lovegame) {
        this.lovegame = lovegame;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
