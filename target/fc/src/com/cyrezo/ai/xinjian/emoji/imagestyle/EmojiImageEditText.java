package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that re-applies emoji image spans after each real text change. It exposes its
 * InputConnection so the keyboard view can send key events.
 */
public class EmojiImageEditText extends AppCompatEditText implements TextWatcher {
    private String lastText;

    public InputConnection inputConnection;
    public EmojiImageEditText(@NonNull Context context) {
        super(context);
        registerTextWatcher();
    }
    public EmojiImageEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        registerTextWatcher();
    }
    public EmojiImageEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerTextWatcher();
    }
    private void registerTextWatcher(){
        addTextChangedListener(this);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot of the text before the edit, compared in afterTextChanged.
        lastText = s.toString();
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Blank or whitespace-only text has nothing to format.
        if(TextUtils.isEmpty(s.toString().trim())) return;
        // An edit that leaves the string identical, e.g. replacing text with the same text, does
        // not re-run applyEmojis.
        if(TextUtils.equals(lastText,getText().toString())) return;
        EmojiTextFormatter.getInstance().applyEmojis(this,getText());
    }
    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Stays null until the framework creates a connection. The delete button does nothing
        // until then.
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    @Override
    protected void onDetachedFromWindow() {
        // 调用removeTextChangedListener
        removeTextChangedListener(this);

        // The watcher is added only in the constructors, so formatting stops after detach.
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
