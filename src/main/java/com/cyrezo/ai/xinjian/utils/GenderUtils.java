/*
 * Both methods test the same three codes in the same order and share one default branch. A null or
 * unknown code gets 0 or "", so callers can check the result before using it.
 */
package com.cyrezo.ai.xinjian.utils;

import com.cyrezo.ai.xinjian.R;

/**
 * Icon and label of a gender code: "1" male, "2" female, "3" other; anything else is unset.
 */
public class GenderUtils {

    public static int getGenderIconRes(String gender) {
        if ("1".equals(gender)) {
            return R.drawable.ic_gender_male;
        } else if ("2".equals(gender)) {
            return R.drawable.ic_gender_female;
        } else if ("3".equals(gender)) {
            return R.drawable.ic_gender_other;
        }
        // 0 is never a valid resource id, so it works as the "no icon" value.
        return 0;
    }

    public static String getGenderText(String gender) {
        if ("1".equals(gender)) {
            return ResourceUtils.getString(R.string.b1);
        } else if ("2".equals(gender)) {
            return ResourceUtils.getString(R.string.J4);
        } else if ("3".equals(gender)) {
            return ResourceUtils.getString(R.string.C4);
        }
        return "";
    }
}
