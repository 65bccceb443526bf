/*
 * Static helpers over the greenDAO HistoryBean table, reached each time through
 * BaseApplication.getDaoInstant(): test whether a mail number is stored, insert a row, load every
 * row, and delete one entity.
 */
package com.dravenia.app.ptkuaid.utils;

import com.dravenia.app.ptkuaid.BaseApplication;
import com.dravenia.app.ptkuaid.bean.HistoryBean;
import com.dravenia.app.ptkuaid.greendao.HistoryBeanDao;

import java.util.List;

public class DataBaseUtil {

    /**
     * 检测数据表中是否存在这个单号
     *
     * @param mailNo 运单号
     * @return 单号是否存在
     */
    public static boolean isExist(String mailNo) {
        // Loads every row matching the number only to count them; an empty result means the number
        // is not stored.
        List<HistoryBean> list = BaseApplication.getDaoInstant().getHistoryBeanDao().queryBuilder()
                .where(HistoryBeanDao.Properties.MailNo.eq(mailNo)).list();
        return list.size() != 0;
    }

    //保存数据
    public static void saveHistory(String expTextName, String expSpellName, String mailNo,
                                   String updateStr, int status) {
        // Builds a new entity from the five values and inserts it without calling isExist first.
        HistoryBean dataBean = new HistoryBean();
        dataBean.setExpTextName(expTextName);
        dataBean.setExpSpellName(expSpellName);
        dataBean.setMailNo(mailNo);
        dataBean.setUpdateStr(updateStr);
        dataBean.setStatus(status);
        BaseApplication.getDaoInstant().getHistoryBeanDao().insert(dataBean);
    }

    //加载全部数据
    public static List<HistoryBean> loadHistory() {
        return BaseApplication.getDaoInstant().getHistoryBeanDao().loadAll();
    }

    //根据实体类删除某一条数据
    public static void deleteHistoryByEntity(HistoryBean entity) {
        BaseApplication.getDaoInstant().getHistoryBeanDao().delete(entity);
    }

}
