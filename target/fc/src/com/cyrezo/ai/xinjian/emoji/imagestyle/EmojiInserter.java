package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.text.Editable;

public class EmojiInserter {
    // 指定特定的文本编辑器
    public EmojiImageEditText editText;

    /**
     * Inserts the emoji's text, not an image. It inserts at the caret when nothing is selected,
     * otherwise it replaces the selection. It does nothing while editText is null.
     */
    public void insertEmoji(int position, EmojiBean emoji) {

        if (editText != null) {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            Editable editable = editText.getText();
            if (start == end) {
                editable.insert(start, emoji.text);
            } else {
                editable.replace(start, end, emoji.text);
            }
        }
    }
}
