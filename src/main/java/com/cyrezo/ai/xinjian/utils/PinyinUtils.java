/*
 * Converts text one char at a time through pinyin4j, using a single output format for the whole
 * loop. Characters the library cannot map are copied through unchanged.
 */
package com.cyrezo.ai.xinjian.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin.
 */
public class PinyinUtils {

    /**
     * Each Chinese character becomes its lower-case pinyin without tone; other characters stay.
     */
    public static String getPingYin(String text) {
        // A new format is built on each call; lower case and no tone numbers give, for example,
        // "zhong" rather than "ZHONG1".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Walks UTF-16 chars, so a character outside the Basic Multilingual Plane arrives as two
        // surrogates, and each is appended as it is. A null text throws here.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Returns null for a char that is not a Chinese character, and several readings
                // for a character with more than one pronunciation.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading the library lists is kept, so the choice among several
                // readings does not depend on context.
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
