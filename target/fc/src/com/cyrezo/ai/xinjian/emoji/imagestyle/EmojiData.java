package com.cyrezo.ai.xinjian.emoji.imagestyle;

import com.cyrezo.ai.xinjian.R;

/**
 * Three parallel emoji tables. The entries are strings from 2 to 5 chars long, so none can be
 * handled as a single char.
 */
public class EmojiData {
    /**
     * Grid order. Entry i is the emojiMap key the adapter binds at position i. There are 47
     * entries.
     */
    public static final String[] EMOJI_TEXTS = new String[]{"\uD83D\uDE0A","\uD83D\uDE00","\uD83D\uDE06","\uD83D\uDE18", "\uD83D\uDE13","\uD83D\uDE02", "\uD83E\uDD17", "\uD83D\uDE1D", "\uD83D\uDE0B", "\uD83E\uDD70", "\uD83D\uDE2D", "\uD83D\uDE0E", "\uD83D\uDE09", "\uD83D\uDE33", "\uD83E\uDD7A", "\uD83D\uDE34", "\uD83E\uDD29", "\uD83D\uDE2E", "\uD83D\uDE25", "\uD83E\uDD72", "\uD83D\uDE11", "\uD83D\uDE31", "\uD83D\uDE2E\u200D\uD83D\uDCA8", "\uD83D\uDE44", "\uD83D\uDE21", "\uD83E\uDD2C", "\uD83E\uDD75", "\uD83E\uDD11", "\uD83E\uDD73", "\uD83E\uDD2E", "\uD83D\uDE08", "\uD83D\uDCA9", "\uD83E\uDD21", "\uD83D\uDE4C", "\uD83D\uDC4F", "\uD83D\uDC4B", "\u270C\uFE0F", "\uD83D\uDCAA", "\uD83D\uDC4C", "\uD83D\uDE4F", "\uD83E\uDDE0", "\uD83D\uDC40", "\uD83D\uDC45", "\uD83D\uDC42", "\uD83D\uDC31", "\uD83D\uDC36", "\uD83D\uDC37"};
    /**
     * 47 drawable ids, the same count as EMOJI_TEXTS. Any change to one table's length or order
     * must be matched in the others.
     */
    public static final int[] EMOJI_RES_IDS = new int[]{R.drawable.N5,R.drawable.I5, R.drawable.K5, R.drawable.S5, R.drawable.R5, R.drawable.J5, R.drawable.g6, R.drawable.T5, R.drawable.O5, R.drawable.l6, R.drawable.W5, R.drawable.P5, R.drawable.M5, R.drawable.a6, R.drawable.p6, R.drawable.b6, R.drawable.i6, R.drawable.X5, R.drawable.V5, R.drawable.m6, R.drawable.Q5, R.drawable.Z5, R.drawable.Y5, R.drawable.c6, R.drawable.U5, R.drawable.j6, R.drawable.o6, R.drawable.f6, R.drawable.n6, R.drawable.k6, R.drawable.L5, R.drawable.G5, R.drawable.h6, R.drawable.d6, R.drawable.F5, R.drawable.D5, R.drawable.w5, R.drawable.H5, R.drawable.E5, R.drawable.e6, R.drawable.q6, R.drawable.A5, R.drawable.C5, R.drawable.B5, R.drawable.x5, R.drawable.y5, R.drawable.z5};
    /**
     * The same 47 strings as EMOJI_TEXTS, in the same order except that the 5-char entry comes
     * first.
     */
    public static final String[] EMOJI_LIST = new String[]{"\uD83D\uDE2E\u200D\uD83D\uDCA8","\uD83D\uDE0A","\uD83D\uDE00","\uD83D\uDE06","\uD83D\uDE18", "\uD83D\uDE13", "\uD83D\uDE02", "\uD83E\uDD17", "\uD83D\uDE1D", "\uD83D\uDE0B", "\uD83E\uDD70","\uD83D\uDE2D", "\uD83D\uDE0E", "\uD83D\uDE09", "\uD83D\uDE33", "\uD83E\uDD7A", "\uD83D\uDE34", "\uD83E\uDD29", "\uD83D\uDE2E", "\uD83D\uDE25", "\uD83E\uDD72", "\uD83D\uDE11", "\uD83D\uDE31", "\uD83D\uDE44", "\uD83D\uDE21", "\uD83E\uDD2C", "\uD83E\uDD75","\uD83E\uDD11", "\uD83E\uDD73", "\uD83E\uDD2E", "\uD83D\uDE08", "\uD83D\uDCA9", "\uD83E\uDD21", "\uD83D\uDE4C", "\uD83D\uDC4F", "\uD83D\uDC4B", "\u270C\uFE0F","\uD83D\uDCAA", "\uD83D\uDC4C", "\uD83D\uDE4F", "\uD83E\uDDE0", "\uD83D\uDC40", "\uD83D\uDC45", "\uD83D\uDC42", "\uD83D\uDC31", "\uD83D\uDC36", "\uD83D\uDC37"};
}
