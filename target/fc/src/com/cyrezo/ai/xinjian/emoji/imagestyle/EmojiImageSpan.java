package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ImageSpan drawn as an emojiSize square and vertically centred on the text's ascent-descent band.
 */
public class EmojiImageSpan extends ImageSpan {

    int emojiSize = 0;
    /**
     * Only the Drawable constructor sets bounds to emojiSize. This one leaves sizing to ImageSpan.
     */
    public EmojiImageSpan(Context context, Bitmap bitmap,int emojiSize) {
        super(context,  bitmap);
        this.emojiSize = emojiSize;
    }
    public EmojiImageSpan(Drawable image, int emojiSize) {
        super(image);
        this.emojiSize = emojiSize;
        if(image != null) {
            image.setBounds(0, 0, emojiSize, emojiSize);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        if(drawable == null) return;
        //获取字体的测量对象
        Paint.FontMetrics fm = paint.getFontMetrics();
        //计算 y，因为是以baseline 对齐居中
        float transY = y + fm.descent -
                (fm.descent - fm.ascent) / 2
                - emojiSize / 2;

        // 开始绘制，调用 canvas.save 和 restore 保证不互相影响
        canvas.save();
        // Example with y=100, ascent=-40, descent=10, emojiSize=40: transY = 110 - 25 - 20 = 65.
        // The emoji covers 65..105, centred at 85 like the text band 60..110. emojiSize/2 is
        // integer division.
        canvas.translate(x,transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        //fm为 null 的情况下直接返回emojiSize
        if (fm != null) {
            Paint.FontMetrics paintFm = paint.getFontMetrics();
            float textHeight = Math.abs(paintFm.ascent) +Math.abs(paintFm.descent);
            // When the emoji already matches the text height, the font's own metrics are kept and
            // the line height does not change.
            if(emojiSize == Math.round(textHeight)) {

                fm.ascent = (int) paintFm.ascent;
                fm.descent = (int) paintFm.descent;
                fm.top = (int) paintFm.top;
                fm.bottom = (int) paintFm.bottom;

            }else {
                // Otherwise the line is resized to the emoji around the text centre. With ascent
                // -40, descent 10 and emojiSize 60: center -15, ascent=top=-45, descent=bottom=15.
                float center = paintFm.ascent +(paintFm.descent - paintFm.ascent) / 2;
                fm.ascent = fm.top = (int) (center - emojiSize / 2);
                fm.descent = fm.bottom = (int) (center + emojiSize / 2);
            }
        }

        // The width is always emojiSize, including when fm is null.
        return emojiSize;
    }
}
