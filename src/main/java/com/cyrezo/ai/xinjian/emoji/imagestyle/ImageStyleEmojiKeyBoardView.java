/*
 * Emoji keyboard panel that connects a delete button, a send icon and an 8-column emoji grid to an
 * EmojiImageEditText. Nothing is connected until setEditText gets a non-null field. That call sets
 * up the delete button and the send-icon watcher, then builds the grid's layout manager, preview
 * popup, adapter and inserter. Delete sends a DEL key press through the field's InputConnection.
 * The preview's dark-background flag is applied when the grid is built, or passed to the popup
 * later.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrezo.ai.xinjian.R;

public class ImageStyleEmojiKeyBoardView extends RelativeLayout {


    /**
     * Null until setEditText is called. The delete handler reads it again on each click.
     */
    private EmojiImageEditText editText;

    private RecyclerView recyclerView;

    private ImageButton deleteButton;
    private ImageView sendIcon;

    public ImageStyleEmojiKeyBoardView(Context context) {
        super(context);
        initViews();
    }
    public ImageStyleEmojiKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    // 选择emoji的预览背景颜色是否为深色

    private Boolean makePreviewDarkBg = false;

    private void initViews() {
        // Passing this as the root attaches the layout directly, so contentView is this view.
        View contentView = inflate(getContext(), R.layout.k3,this);
        sendIcon = contentView.findViewById(R.id.E2);
        this.recyclerView = findViewById(R.id.to);
        this.deleteButton = findViewById(R.id.Mg);
    }

    public void setEditText(EmojiImageEditText editText) {
        this.editText = editText;
        // A null field returns here, so no adapter is built, and setMakePreviewDarkBg can then
        // only store its flag. Each non-null call adds another watcher and builds a new adapter
        // and popup.
        if(this.editText == null) return;
        // 设置删除按钮事件
        this.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EmojiImageEditText currentEditText = ImageStyleEmojiKeyBoardView.this.editText;
                long eventTime = SystemClock.uptimeMillis() ;
                // A DOWN event followed by an UP event, as a keyboard sends them.
                // FLAG_SOFT_KEYBOARD marks the event as coming from an on-screen keyboard, and
                // FLAG_KEEP_TOUCH_MODE keeps the view in touch mode.
                KeyEvent downEvent = new KeyEvent(eventTime,eventTime,KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,0,0,0,0,KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                // Before the input method connects, inputConnection is null and the click does
                // nothing.
                if(currentEditText != null && currentEditText.inputConnection != null) {
                    currentEditText.inputConnection.sendKeyEvent(downEvent);
                    long upTime = SystemClock.uptimeMillis();
                    KeyEvent upEvent = new KeyEvent(upTime ,upTime ,KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL,0,0,0,0,KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    currentEditText.inputConnection.sendKeyEvent(upEvent);
                }
            }
        });

        // 输入中的文字变化时候发送按钮样式随之而变
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a zero-length string counts as empty and shows u8. Whitespace alone shows
                // t8.
                if(s == null || s.length() <= 0) {
                    if(sendIcon != null) {
                        sendIcon.setImageResource(R.drawable.u8);
                    }
                }else{
                    if(sendIcon != null) {
                        sendIcon.setImageResource(R.drawable.t8);
                    }
                }
            }
        });
        initEmojiRecycle();
    }

    void initEmojiRecycle(){

        // 初始化 recyclerview
        EmojiSelectRecycleLayoutManager layoutManager = new EmojiSelectRecycleLayoutManager(getContext(),8);
        // One popup is shared by every cell of the grid.
        EmojiLongPressPreviewPopup previewPopup = new EmojiLongPressPreviewPopup(getContext());
        // Copies the current flag. Later changes come through setMakePreviewDarkBg.
        previewPopup.setDarkBg(this.makePreviewDarkBg);
        previewPopup.recyclerView = recyclerView;
        // Gives the popup the grid's manager, so the grid stops scrolling while a preview is
        // shown.
        previewPopup.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
        EmojiAdapter emojiAdapter = new EmojiAdapter(getContext(),previewPopup);
        recyclerView.setAdapter(emojiAdapter);
        // 设置点击输入功能
        EmojiInserter emojiInserter = new EmojiInserter();
        // The inserter keeps the field as it is at this moment.
        emojiInserter.editText = this.editText;
        emojiAdapter.emojiInserter = emojiInserter;
        Log.d("xxxxxxxx-----", "initemojiRecycle: " + this.makePreviewDarkBg);
    }

    public void setMakePreviewDarkBg(Boolean makeBgDark) {
        this.makePreviewDarkBg = makeBgDark;
        // The flag reaches an existing popup now; a popup built later takes it when created.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Before setEditText has built the grid there is no EmojiAdapter, so only the field is
        // stored, to be used by the next initEmojiRecycle.
        if(adapter instanceof EmojiAdapter) {
            EmojiAdapter ad = (EmojiAdapter) adapter;
            if(ad.previewPopup != null) {
                ad.previewPopup.setDarkBg(makeBgDark);
            }
        }
    }
}
