package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Sizes and draws the text by its glyph bounds instead of the font's line box. This removes the
 * extra space above and below the glyphs. Only one line is handled, and padding and gravity are
 * ignored.
 */
public class NoTopBottomSpaceTextView extends AppCompatTextView {
    private Rect textBounds;

    public NoTopBottomSpaceTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();

        if (textBounds == null) {
            textBounds = new Rect();
        }

        // textBounds comes from the last onMeasure. Its top is negative, above the baseline.
        // Drawing at (-left, -top) moves the glyphs' top-left corner to (0,0). With top = -30, the
        // baseline lands at y = 30. super.onDraw is never called.
        int startX = textBounds.left;
        int startY = textBounds.top;

        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, -startX, -startY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textBounds == null) {
            textBounds = new Rect();
        }

        getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        // The measured size is the ink size only, so empty text measures 0x0.
        setMeasuredDimension(textBounds.width(), textBounds.height());
    }

    public NoTopBottomSpaceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTopBottomSpaceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
