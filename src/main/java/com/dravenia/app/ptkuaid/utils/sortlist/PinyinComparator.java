/*
 * Orders SortModel lists for the letter index: entries under "#" go after every lettered group,
 * letters compare as strings, and ties fall back to each name's lower-cased full pinyin from
 * PinyinUtils.
 */
package com.dravenia.app.ptkuaid.utils.sortlist;

import java.util.Comparator;

/**
 * Orders by letter with "#" last; within a letter by full pinyin.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = o1.getLetters().compareTo(o2.getLetters());
        if (result != 0) {
            return result;
        }
        return PinyinUtils.getPingYin(o1.getName()).toLowerCase()
                .compareTo(PinyinUtils.getPingYin(o2.getName()).toLowerCase());
    }
}
