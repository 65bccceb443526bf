/*
 * An event that carries one query result: the carrier name, the tracking number and the track
 * entry list from TaskBean. All three values are set in the constructor and then only read.
 */
package com.dravenia.app.ptkuaid.eventbus;

import com.dravenia.app.ptkuaid.bean.TaskBean;

import java.util.List;

/**
 * 查询结果事件：快递公司、单号和物流信息
 */
public class ExpressEventBus {

    private String expTextName;
    private String mailNo;
    /**
     * The list is stored by reference, so whoever sends the event and whoever receives it work on
     * the same list.
     */
    private List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> beanList;

    public ExpressEventBus(String expTextName, String mailNo, List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> beanList) {
        this.expTextName = expTextName;
        this.mailNo = mailNo;
        this.beanList = beanList;
    }

    public String getExpTextName() {
        return expTextName;
    }

    public String getMailNo() {
        return mailNo;
    }

    public List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> getBeanList() {
        return beanList;
    }
}
