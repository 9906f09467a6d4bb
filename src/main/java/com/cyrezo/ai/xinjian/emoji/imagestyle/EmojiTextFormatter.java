/*
 * Turns emoji text codes in chat content into inline images on a TextView or EditText. A lazily
 * created singleton builds, once, a map from each EmojiData.EMOJI_TEXTS entry to its drawable
 * resource, plus a single regex that alternates the quoted EmojiData.EMOJI_LIST entries. Each
 * apply method scans the content with that regex, looks every match up in the map and covers the
 * match with an EmojiImageSpan sized to 90% of the view's line height. When an EditText is given
 * its own Editable, old ImageSpans are stripped and new ones are set on that Editable; a
 * non-EditText view instead receives a new builder through setText. The prefix and @-me variants
 * add styled leading text and shift span positions by its length.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将文本中的表情符号替换为图片显示
 */
public class EmojiTextFormatter {

    private static EmojiTextFormatter instance;
    /**
     * Keyed by emoji text; a regex match becomes an image only if this exact string is a key,
     * otherwise it stays plain text.
     */
    public Map<String, EmojiBean> emojiMap = new HashMap<>();
    /**
     * Compiled in the constructor, and only when at least one entry was appended.
     */
    private static Pattern pattern;

    /**
     * The three EmojiData arrays are read at the same index, so EMOJI_RES_IDS and EMOJI_LIST need
     * at least as many entries as EMOJI_TEXTS.
     */
    private EmojiTextFormatter() {
        int count = EmojiData.EMOJI_TEXTS.length;
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++) {
            EmojiBean bean = new EmojiBean();
            bean.text = EmojiData.EMOJI_TEXTS[i];
            bean.drawableRes = EmojiData.EMOJI_RES_IDS[i];
            emojiMap.put(bean.text, bean);

            // Pattern.quote makes characters such as brackets match literally, and each quoted
            // entry is followed by a '|' separator.
            sb.append(Pattern.quote(EmojiData.EMOJI_LIST[i]));
            sb.append('|');
        }
        // A non-empty builder always ends with one extra '|', e.g. \QA\E|\QB\E| becomes
        // \QA\E|\QB\E.
        if(sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1); // 移除最后一个多余的字符
            pattern = Pattern.compile(sb.toString());
        }
    }

    /**
     * The second null check, made inside the lock, stops two threads that both saw null from each
     * constructing an instance.
     */
    public static EmojiTextFormatter getInstance() {
        if (instance == null) {
            synchronized (EmojiTextFormatter.class) {
                if (instance == null) {
                    instance = new EmojiTextFormatter();
                }
            }
        }
        return instance;
    }

    /**
     * 处理聊天消息中的emoji表情符，内部都使用字符串来表达emoji表情符号，附带一份表情符号字符与本地资源ID的关系
     * @param view 显示内容的TextView，或者继承自TextView的EditText
     * @param content 消息具体的内容
     * @return 内容为空时返回false，否则返回true
     */
    public boolean applyEmojis(TextView view, CharSequence content) {
        // Null content clears the view and returns false; empty but non-null content goes on and
        // returns true.
        if (content == null) {
            view.setText("");
            return false;
        }

        // EditText 的可编辑内容直接在原文本上重新设置图片span
        boolean isEditText = view instanceof EditText;
        Editable spannable;
        // Spans are edited in place only for an EditText given an Editable; ImageSpans already on
        // it are removed first so that repeated calls do not stack images.
        if (isEditText && content instanceof Editable) {
            spannable = (Editable) content;
            ImageSpan[] spans = spannable.getSpans(0, content.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                spannable.removeSpan(span);
            }
        } else {
            // Otherwise the builder copies content together with its existing spans.
            spannable = new SpannableStringBuilder(content);
        }

        // Matches come from content itself; spannable is either content or a same-length copy of
        // it, so match offsets apply to it unchanged.
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String matchedText = matcher.group();
            // getInstance returns this same object once it exists, so this is the map built in the
            // constructor.
            EmojiBean emoji_for_spread = EmojiTextFormatter.getInstance().emojiMap.get(matchedText);
            if (emoji_for_spread != null) {
                Drawable drawable = view.getContext().getDrawable(emoji_for_spread.drawableRes);
                if (drawable != null) {
                    // emoji size is 90% of the line height
                    float size = view.getLineHeight() * 0.9f;
                    // E.g. a line height of 40 gives a 36-pixel image; SPAN_INCLUSIVE_EXCLUSIVE
                    // lets text typed at the match's start join the span but not text typed at its
                    // end.
                    spannable.setSpan(new EmojiImageSpan(drawable, (int)size), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The cursor is read before any text change so an EditText can be put back at the same
        // position.
        int cursor = view.getSelectionStart();

        // An EditText is never given new text here; only spans set on its own Editable change what
        // it shows.
        if (!isEditText) {
            view.setText(spannable);
        }
        if(isEditText) {
           ((EditText) view).setSelection(cursor);
        }
        return true;
    }

    /** 前缀 + 内容
     * 处理聊天消息中的emoji表情符，内部都使用字符串来表达emoji表情符号，附带一份表情符号字符与本地资源ID的关系
     * @param view 显示内容的TextView，或者继承自TextView的EditText
     * @param content 消息具体的内容
     * @param precontent 消息的前缀
     * @param myname  我的名字，在前缀中高亮显示
     * @param athasme 前缀中是否@了我
     * @param senderisMe 发送者是否是我，是则前缀加粗
     * @return 内容为空时返回false，否则返回true
     */
    public boolean applyEmojisWithPrefix(TextView view, CharSequence content, CharSequence precontent, CharSequence myname, Boolean athasme, Boolean senderisMe) {
        // Null content clears the view and returns false, before any prefix work.
        if (content == null) {
            view.setText("");
            return false;
        }

        Spannable spannable_pre;

        // A null or empty prefix becomes an empty SpannableString, so offset below is 0.
        if(precontent != null && precontent.length() > 0) {
            spannable_pre = new SpannableString(precontent);
            // senderisMe and athasme are Boolean objects unboxed here, so neither may be null when
            // a prefix is present; athasme is only read when senderisMe is false.
            if(senderisMe) {
                spannable_pre.setSpan(new StyleSpan(Typeface.BOLD), 0, precontent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (athasme) {
                String entry = precontent.toString();
                String myNameText = myname.toString();

                // Finds every occurrence of the name, resuming one name-length after each hit so
                // matches never overlap; e.g. prefix 'Ann@Ann' with name 'Ann' gets spans at 0-3
                // and 4-7.
                for (int pos = entry.indexOf(myNameText); pos >= 0; pos = entry.indexOf(myNameText, pos + myname.length())) {
                    // 应用高亮属性
                    spannable_pre.setSpan(new ForegroundColorSpan(Color.parseColor("#5872ff")), pos, pos + myname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable_pre.setSpan(new StyleSpan(Typeface.NORMAL), pos, pos + myname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            spannable_pre = new SpannableString("");
        }
        // The builder copies the prefix with its highlight spans, and the content is appended
        // after it.
        SpannableStringBuilder spannable = new SpannableStringBuilder(spannable_pre);
        spannable.append(content);
        // 表情位置需要跳过前缀
        int offset = spannable_pre.length();
        boolean isEditText = view instanceof EditText;

        // Old ImageSpans are cleared from the caller's Editable and new ones go back on it;
        // otherwise they go on the combined builder.
        Editable spannable_in = null;
        if (isEditText && content instanceof Editable) {
            spannable_in = (Editable) content;
            ImageSpan[] spans = spannable_in.getSpans(0, content.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                spannable_in.removeSpan(span);
            }
        }

        // Only content is scanned, so emoji codes inside the prefix never become images.
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String matchedText = matcher.group();
            EmojiBean emoji_to_spread = EmojiTextFormatter.getInstance().emojiMap.get(matchedText);
            if (emoji_to_spread != null) {
                Drawable drawable = view.getContext().getDrawable(emoji_to_spread.drawableRes);
                if (drawable != null) {
                    // emoji size is 90% of the line height
                    float size = view.getLineHeight() * 0.9f;
                    // Spans on the caller's Editable use raw content offsets; only the combined
                    // builder needs offset added.
                    if (spannable_in != null) {
                        spannable_in.setSpan(new EmojiImageSpan(drawable, (int) size), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new EmojiImageSpan(drawable, (int) size), offset + matcher.start(), offset + matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        int cursor = view.getSelectionStart();

        // For an EditText the combined prefix text is not displayed; the view only changes through
        // spans on its own Editable.
        if (!isEditText) {
            view.setText(spannable);
        }
        if(isEditText) {
            ((EditText) view).setSelection(cursor);
        }
        return true;
    }

    /**
     * 消息文本处理，当出现有人@用户时需要显示[有人@我]提示
     * @param view 显示内容的TextView，或者继承自TextView的EditText
     * @param content 消息具体的内容
     * @param atMe 是否艾特我
     * @return 内容为空时返回false，否则返回true
     */
    public boolean applyEmojisWithAtMe(TextView view, CharSequence content, Boolean atMe) {
        // Null content clears the view and returns false.
        if (content == null) {
            view.setText("");
            return false;
        }

        SpannableStringBuilder spannable;
        Editable spannable_new = null;
        // In the editable case the builder copies content before its old ImageSpans are removed,
        // so new emoji spans go to content itself, not to this copy.
        if (view instanceof EditText && content instanceof Editable) {
            spannable = new SpannableStringBuilder((Editable) content);
            spannable_new = (Editable) content;
            ImageSpan[] spans = spannable_new.getSpans(0, content.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                spannable_new.removeSpan(span);
            }
        } else {
            spannable = new SpannableStringBuilder(content);
        }
        // 有人@我时在开头插入红色提示
        if(atMe) {
            // The colour span covers all 6 characters of the notice.
            Spannable state = new SpannableString("[有人@我]");
            state.setSpan(new ForegroundColorSpan(0xffff0000), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.insert(0, state);
        }
        // 表情位置需要跳过插入的提示
        int offset = spannable.length() - content.length();

        // Scanning content, not the builder, keeps the notice's '@' text out of the emoji search.
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            String matchedText = matcher.group();
            EmojiBean emoji_to_spread = EmojiTextFormatter.getInstance().emojiMap.get(matchedText);
            if (emoji_to_spread != null) {
                Drawable drawable = view.getContext().getDrawable(emoji_to_spread.drawableRes);
                if (drawable != null) {
                    // emoji size is 90% of the line height
                    float size = view.getLineHeight() * 0.9f;
                    // The caller's Editable takes raw offsets; the builder needs offset to skip
                    // the notice.
                    if (spannable_new != null) {
                        spannable_new.setSpan(new EmojiImageSpan(drawable, (int) size), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new EmojiImageSpan(drawable, (int) size), offset + matcher.start(), offset + matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        int cursor = view.getSelectionStart();

        // As in the other variants, only non-EditText views receive the built text, notice
        // included.
        if (!(view instanceof EditText)) {
            view.setText(spannable);
        }
        if(view instanceof EditText) {
            ((EditText) view).setSelection(cursor);
        }
        return true;
    }

}
