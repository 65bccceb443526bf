/*
 * Both public methods share one loop in convert, which maps each char on its own through pinyin4j
 * and appends either its first reading or the char itself.
 */
package com.dravenia.app.ptkuaid.utils.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin; other characters are kept as they are.
 */
public class PinyinUtils {

    /**
     * Full pinyin, lower case, without tones: "申通" gives "shentong", "EMS" stays "EMS".
     */
    public static String getPingYin(String text) {
        return convert(text, false);
    }

    /**
     * Initials of the pinyin: "中通" gives "zt".
     */
    public static String getFirstSpell(String text) {
        return convert(text, true);
    }

    private static String convert(String text, boolean initialsOnly) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so a reading like lü comes out as lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for a char that is not a Chinese character.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Null or empty readings pass the char through unchanged, which is why Latin letters
            // and digits survive as they are.
            if (pinyin == null || pinyin.length == 0) {
                sb.append(c);
            } else {
                // Only the first reading of a character with several is kept; initials take its
                // first letter, so zhong gives z, not zh.
                sb.append(initialsOnly ? pinyin[0].substring(0, 1) : pinyin[0]);
            }
        }
        return sb.toString();
    }
}
