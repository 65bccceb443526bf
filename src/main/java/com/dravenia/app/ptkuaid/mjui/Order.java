/*
 * Models one errand posted by a user as a Bmob cloud record: task number, time, weight, price,
 * content, contact, owner id, and rider details with a numeric state. PushTaskActivity fills it
 * and saves it with state 1, and PTMainFra loads a user's orders and shows state 0 as taken. Rider
 * name, picture and phone start as empty strings and have getters only, so nothing in this class
 * sets them.
 */
package com.dravenia.app.ptkuaid.mjui;

import cn.bmob.v3.BmobObject;

/**
 * An errand order. orderState 0 means a rider took it; any other value means it is still waiting.
 */
public class Order extends BmobObject {
    private String taskNum;
    private String ridderImg = "";
    private int orderState;
    private String ridderName = "";
    private String phone = "";
    private String sendTime;
    private String taskContent;
    /**
     * Holds the price exactly as typed, as text rather than a number.
     */
    private String moneny;
    private String weight;
    private String userContra;
    private String userId;

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getRidderImg() {
        return ridderImg;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getRidderName() {
        return ridderName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getMoneny() {
        return moneny;
    }

    public void setMoneny(String moneny) {
        this.moneny = moneny;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUserContra() {
        return userContra;
    }

    public void setUserContra(String userContra) {
        this.userContra = userContra;
    }

    /**
     * Has a setter but no getter; PTMainFra filters orders on this field by its name in a cloud
     * query.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
