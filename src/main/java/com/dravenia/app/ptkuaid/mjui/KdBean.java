/*
 * Describes one parcel lookup stored as a Bmob cloud record. It holds the carrier's display name
 * and spelled name, the tracking number, the last-update text, an integer status and the owner's
 * user id. As a BmobObject subclass, its private fields are what gets stored, and the getters and
 * setters only copy values in and out, with no checks.
 */
package com.dravenia.app.ptkuaid.mjui;

import cn.bmob.v3.BmobObject;

/**
 * A queried parcel saved to the cloud for the signed-in user.
 */
public class KdBean extends BmobObject {
    private String expTextName;
    private String expSpellName;
    private String mailNo;
    private String updateStr;
    /**
     * Defaults to 0 when never set, because it is a primitive int; no meaning for its values is
     * fixed in this class.
     */
    private int status;
    private String userId;

    public String getExpTextName() {
        return expTextName;
    }

    public void setExpTextName(String expTextName) {
        this.expTextName = expTextName;
    }

    public String getExpSpellName() {
        return expSpellName;
    }

    public void setExpSpellName(String expSpellName) {
        this.expSpellName = expSpellName;
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getUpdateStr() {
        return updateStr;
    }

    public void setUpdateStr(String updateStr) {
        this.updateStr = updateStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
