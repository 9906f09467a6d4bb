package com.cyrezo.ai.xinjian.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxLengthInputFilter implements InputFilter {
    private int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is gone. For example, max 10, dest 8 and replacing 2
        // gives 4 free characters.
        int remaining = maxLength - (dest.length() - (dend - dstart));
        if (remaining <= 0) {
            return "";
        }
        if (remaining >= (end - start)) {
            return null; // keep original
        }
        int keepEnd = start + remaining;
        // avoid splitting a surrogate pair
        if (Character.isHighSurrogate(source.charAt(keepEnd - 1))) {
            keepEnd--;
            if (keepEnd == start) {
                return "";
            }
        }
        return source.subSequence(start, keepEnd);
    }
}
