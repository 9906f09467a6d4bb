package com.cyrezo.ai.xinjian.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens a link only if the finger goes down and up on the same clickable span. Moving off the span
 * cancels the press.
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

    private ClickableSpan pressedSpan;

    /**
     * Converts the touch point to a text offset, allowing for padding and scroll. Returns the
     * first span at that offset, or null.
     */
    private ClickableSpan findClickableSpanAt(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * Lets callers tell whether the current touch started on a link.
     */
    public boolean hasPressedSpan() {
        return pressedSpan != null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findClickableSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                Selection.setSelection(buffer,
                        buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ClickableSpan moveSpan = findClickableSpanAt(widget, buffer, event);
            if (pressedSpan != null && moveSpan != pressedSpan) {
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Both UP and CANCEL land here. The superclass is called only while the press is still
            // valid, and it fires the click on UP.
            if (pressedSpan != null) {
                super.onTouchEvent(widget, buffer, event);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Returns true only while a span stays pressed. The final event always returns false, even
        // after a click.
        return pressedSpan != null;
    }
}
