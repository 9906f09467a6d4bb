/*
 * A read-only TextView where touches pick a character range, which is shown with a red background
 * span. A press decides from the stored endpoints whether the gesture moves the start, moves the
 * end or selects all the text. Each following move and the release then update the endpoints and
 * rebuild the highlighted text through applyHighlight.
 */
package com.cyrezo.ai.xinjian.selectText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class SelectTextView extends TextView {
    private Paint highlightPaint = new Paint();
    private int dragMode; // 1：拖动起点 2：拖动终点 其他：全选
    private int startLine;
    private int startOffset;
    private int endLine;
    private int endOffset;


    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        highlightPaint.setColor(Color.BLUE);
        highlightPaint.setAntiAlias(true);
    }

    @Override
    public boolean getDefaultEditable() {
        return false;
    }

    /**
     * Builds a new SpannableString from plain text on each call, so earlier spans are dropped and
     * only the current range is highlighted. setSpan needs 0 <= start <= end <= text length, so the
     * two offsets are ordered before use.
     */
    public void applyHighlight() {
        String txt = getText().toString();

        SpannableString output = new SpannableString(txt);
        BackgroundColorSpan span = new BackgroundColorSpan(Color.RED);
        int selStart = Math.min(startOffset, endOffset);
        int selEnd = Math.max(startOffset, endOffset);
        // Equal offsets give an empty span, so nothing is highlighted.
        output.setSpan(span, selStart, selEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.setText(output);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    float touchX, touchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Layout layout = getLayout();
        // Before the text is laid out there is no Layout to map touches to characters; the event
        // is still consumed.
        if (layout == null) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // getY is relative to the view, so the scroll amount is added to reach the layout's
            // vertical coordinate.
            int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
            int offset = layout.getOffsetForHorizontal(line, (int) event.getX());

            // 按下位置靠近起点或终点时拖动该端点，否则全选
            if (startLine == line && Math.abs(startOffset - offset) < 4) {
                dragMode = 1;
            } else if (endLine == line && Math.abs(endOffset - offset) < 4) {
                dragMode = 2;
            } else {
                dragMode = -1;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            int line = layout.getLineForVertical(getScrollY() + (int) event.getY());
            int offset = layout.getOffsetForHorizontal(line, (int) event.getX());
            if (dragMode == 1) {
                startLine = line;
                startOffset = offset;
            } else if (dragMode == 2) {
                endLine = line;
                endOffset = offset;
            } else {
                // Select-all runs from offset 0 to the full text length, whatever line the finger
                // is on.
                startLine = 0;
                startOffset = 0;
                endLine = layout.getLineCount() - 1;
                endOffset = getText().length();
            }
            Log.e("SelectTextView", "line: " + line + "   off: " + offset);
            // Each move rebuilds the spanned text, so the highlight follows the finger while
            // dragging.
            invalidate();
            applyHighlight();
        }

        return true;
    }

    int lastLine;
    int lastOffset;
}
