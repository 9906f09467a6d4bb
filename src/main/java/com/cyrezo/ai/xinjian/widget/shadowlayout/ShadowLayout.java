/*
 * Reads the shadow colour, radius, corner radius and a hidden flag from XML. The children are
 * padded in by the shadow radius, and each draw fills a white rounded rectangle of that inner area
 * with a shadow layer behind it. The shadow colour and visibility can change later, and each
 * change redraws. The children appear above the card because a ViewGroup draws them after onDraw.
 */
package com.cyrezo.ai.xinjian.widget.shadowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyrezo.ai.xinjian.R;

/**
 * A FrameLayout that draws a soft shadow (sl_shadowColor, sl_shadowRadius) around a rounded
 * rectangle (sl_cornerRadius) behind its children. The children are inset by the shadow radius.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;
    private int shadowColor;
    private boolean shadowVisible;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        // Without the attribute the shadow is translucent black.
        shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0x2a000000);
        shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius,
                5 * getResources().getDisplayMetrics().density);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
        // The attribute states hidden, so it is inverted to keep a visible flag.
        shadowVisible = !a.getBoolean(R.styleable.ShadowLayout_sl_shadowHidden, false);
        a.recycle();
        // The padding matches the shadow radius, truncated to int: 7.5 px gives 7.
        int pad = (int) shadowRadius;
        setPadding(pad, pad, pad, pad);
        // A ViewGroup skips onDraw by default; clearing this flag makes the shadow get drawn.
        setWillNotDraw(false);
        // Before API 28 hardware acceleration does not draw Paint shadow layers on shapes, so the
        // layer is rendered in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The card under the children is filled white; only the shadow takes shadowColor.
        shadowPaint.setColor(Color.WHITE);
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hidden, or a zero radius, leaves no shadow and no white card.
        if (!shadowVisible || shadowRadius <= 0) {
            return;
        }
        // The rectangle is inset by the same radius as the padding, so it matches the children's
        // area.
        rect.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        // Zero offsets spread the blur evenly on all four sides.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
    }
}
