/*
 * A layout that closes its linked preview popup when a touch ends with ACTION_UP or ACTION_CANCEL.
 * It then passes every event on to RelativeLayout's own handling. EmojiAdapter links the popup
 * when it binds a cell.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class EmojiTouchUPCancelPreviewRLayout extends RelativeLayout {

    // 关联的预览popup，在抬起或取消触摸时关闭
    public EmojiLongPressPreviewPopup popup;

    public EmojiTouchUPCancelPreviewRLayout(Context context) {
        super(context);
    }

    public EmojiTouchUPCancelPreviewRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTouchUPCancelPreviewRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmojiTouchUPCancelPreviewRLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touch up事件
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // The popup is null for a layout the adapter has not bound yet, and dismiss is called
            // only while the popup is showing.
            if(this.popup != null && this.popup.isShow()) {
                this.popup.dismiss();
            }
        }

        // touch up cancel事件
        if(event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancel, for example when a parent takes over the gesture, closes the preview the
            // same way a lift does.
            if(this.popup != null && this.popup.isShow()) {
                this.popup.dismiss();
            }
        }

        // 自己再继续处理
        return super.onTouchEvent(event);
    }
}
