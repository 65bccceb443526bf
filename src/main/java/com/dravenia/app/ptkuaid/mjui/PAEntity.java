/*
 * Holds one delivery address of a user as a Bmob record: city, detail line, contact name and
 * phone, and the owner id, plus a per-instance default mark.
 */
package com.dravenia.app.ptkuaid.mjui;

import cn.bmob.v3.BmobObject;

/**
 * A delivery address of a user. The default flag is local only: MyAddressActivity sets it from
 * MyUser.addressId.
 */
public class PAEntity extends BmobObject {
    private String addressCity;
    private String addressDes;
    private String name;
    private String phone;
    private String userId;
    /**
     * Because it is transient, Java serialization leaves it out, and so does Gson by default. It
     * therefore falls back to false whenever an entity is rebuilt from stored or received data.
     */
    private transient boolean isDefault;

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressDes() {
        return addressDes;
    }

    public void setAddressDes(String addressDes) {
        this.addressDes = addressDes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
