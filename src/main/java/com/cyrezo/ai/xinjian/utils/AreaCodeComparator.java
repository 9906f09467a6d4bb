package com.cyrezo.ai.xinjian.utils;

import com.cyrezo.ai.xinjian.entity.AreaCodeModel;

import java.util.Comparator;

/**
 * Orders area codes by their index letter: the "@" group first, then A to Z, then "#" (and no
 * letter) last.
 */
public class AreaCodeComparator implements Comparator<AreaCodeModel> {

    @Override
    public int compare(AreaCodeModel a, AreaCodeModel b) {
        int rankA = rank(a.letters);
        int rankB = rank(b.letters);
        if (rankA != rankB) {
            return rankA - rankB;
        }
        return rankA == 1 ? a.letters.compareTo(b.letters) : 0;
    }

    private static int rank(String letters) {
        if ("@".equals(letters)) {
            return 0;
        }
        return letters == null || "#".equals(letters) ? 2 : 1;
    }
}
