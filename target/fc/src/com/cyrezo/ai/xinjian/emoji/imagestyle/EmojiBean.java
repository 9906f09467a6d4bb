package com.cyrezo.ai.xinjian.emoji.imagestyle;

/**
 * text is the key in EmojiTextFormatter.emojiMap; drawableRes is the drawable resource id shown
 * for it.
 */
public class EmojiBean {
    public String text;
    public int drawableRes;
    public String label;
}
