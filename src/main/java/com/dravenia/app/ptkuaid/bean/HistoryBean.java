/*
 * A greenDAO entity for one queried parcel. It holds the carrier's display name and spelling name,
 * the tracking number, the last-update text and a status code. id is null for a row that has not
 * been inserted; because of autoincrement, the database assigns it on insert. The full constructor
 * sets every column, and the no-argument constructor leaves them all at their defaults.
 */
package com.dravenia.app.ptkuaid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One queried parcel kept in the history database.
 */
@Entity
public class HistoryBean {
    /**
     * A boxed Long, so null can mean "not inserted yet" and the database then picks the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String expTextName;
    private String expSpellName;
    private String mailNo;
    private String updateStr;
    /**
     * Holds the same status code as TaskBean's status, where the existing comment there marks 4 as
     * signed.
     */
    private int status;

    public HistoryBean(Long id, String expTextName, String expSpellName, String mailNo,
            String updateStr, int status) {
        this.id = id;
        this.expTextName = expTextName;
        this.expSpellName = expSpellName;
        this.mailNo = mailNo;
        this.updateStr = updateStr;
        this.status = status;
    }

    public HistoryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpTextName() {
        return this.expTextName;
    }

    public void setExpTextName(String expTextName) {
        this.expTextName = expTextName;
    }

    public String getExpSpellName() {
        return this.expSpellName;
    }

    public void setExpSpellName(String expSpellName) {
        this.expSpellName = expSpellName;
    }

    public String getMailNo() {
        return this.mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getUpdateStr() {
        return this.updateStr;
    }

    public void setUpdateStr(String updateStr) {
        this.updateStr = updateStr;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
