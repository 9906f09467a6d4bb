/*
 * Draws an emoji drawable as a square inline image whose side comes from a given float size,
 * centred on the middle of the text line. The constructor loads the drawable, gives it square
 * bounds and records the side in height. getSize reports that side as the span's width and adjusts
 * the line's font metrics. draw then translates the canvas so the image sits on the text's
 * vertical middle.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmojiSpan extends DynamicDrawableSpan {

    Drawable drawable;
    int height;
    /**
     * Size is truncated to int, e.g. 31.7 becomes 31; if no drawable is returned, height stays 0
     * and the span takes no width.
     */
    public EmojiSpan(Context ctx, EmojiBean emoji, float size) {
        drawable = ctx.getDrawable(emoji.drawableRes);
        if (drawable != null) {
            int intSize = (int) size;
            drawable.setBounds(0, 0, intSize, intSize);
            height = intSize;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // 要在文本中垂直居中，则需要计算相应的偏差值，典型的设置画板translate平移，不会损坏文本
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The text middle is baseline y plus descent minus half the ascent-to-descent span,
            // and half the image height is taken off to get its top. E.g. y 100, ascent -40,
            // descent 10, height 30 gives middle 85 and top 70; height/2 is integer division, so
            // an odd height rounds down.
            float topOffset = y + fontMetrics.descent - ((fontMetrics.descent - fontMetrics.ascent) / 2) - height / 2;
            // Save and restore stop the translation from shifting text and spans drawn after this
            // one.
            canvas.save();
            canvas.translate(x, topOffset);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            // 高度与字体高度一致时沿用字体度量，否则以文字中线为中心上下平分
            Paint.FontMetrics paintFm = paint.getFontMetrics();
            float fontHeight = Math.abs(paintFm.ascent) + Math.abs(paintFm.descent);
            // When the rounded font height matches the image side exactly, the font's own metrics
            // are kept unchanged.
            if (height == Math.round(fontHeight)) {
                fm.ascent = (int) paintFm.ascent;
                fm.descent = (int) paintFm.descent;
                fm.top = (int) paintFm.top;
                fm.bottom = (int) paintFm.bottom;
            } else {
                // Otherwise ascent/top and descent/bottom are placed half the image height either
                // side of the ascent-descent midpoint; e.g. ascent -40, descent 10, height 30
                // gives centre -15, ascent -30, descent 0.
                float center = paintFm.ascent + (paintFm.descent - paintFm.ascent) / 2f;
                fm.ascent = (int) (center - (height / 2));
                fm.top = fm.ascent;
                fm.descent = (int) (center + (height / 2));
                fm.bottom = fm.descent;
            }
        }
        // The returned width equals height, which keeps the image square.
        return height;
    }

}
