// Stands in for XPopup's com.lxj.xpopup.core.BubbleAttachPopupView (library not served by any registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * A popup in a rounded bubble whose arrow points at the builder's atView: above the anchor for
 * PopupPosition.Top, below it otherwise.
 */
public class BubbleAttachPopupView extends BasePopupView {
    private int bubbleBgColor = Color.WHITE;
    private int bubbleRadius;
    private int arrowWidth;
    private int arrowHeight;
    private float arrowX;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        return this;
    }

    /** The bubble is drawn without a shadow; the size is accepted for the callers' sake. */
    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    /**
     * Only popupPosition picks the side here; XPopup's bubble also flips above the anchor by
     * itself when there is no room below.
     */
    private boolean above() {
        return popupInfo.popupPosition == PopupPosition.Top;
    }

    @Override
    View createContent() {
        FrameLayout container = wrapImplLayout(LayoutParams.WRAP_CONTENT);
        container.setBackground(new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(@NonNull Canvas canvas) {
                Rect b = getBounds();
                paint.setColor(bubbleBgColor);
                RectF body = above() ? new RectF(b.left, b.top, b.right, b.bottom - arrowHeight)
                        : new RectF(b.left, b.top + arrowHeight, b.right, b.bottom);
                canvas.drawRoundRect(body, bubbleRadius, bubbleRadius, paint);
                Path arrow = new Path();
                arrow.moveTo(arrowX - arrowWidth / 2f, above() ? body.bottom : body.top);
                arrow.lineTo(arrowX, above() ? b.bottom : b.top);
                arrow.lineTo(arrowX + arrowWidth / 2f, above() ? body.bottom : body.top);
                arrow.close();
                canvas.drawPath(arrow, paint);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        return container;
    }

    @Override
    int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentView.setPadding(0, above() ? 0 : arrowHeight, 0, above() ? arrowHeight : 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        // With no atView the bubble stays where its TOP|START gravity puts it, the top-left
        // corner; XPopup's attach popups need an anchor view or a touch point.
        if (anchor == null) {
            return;
        }
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        float anchorX = at[0] - self[0];
        float anchorY = at[1] - self[1];
        int width = contentView.getMeasuredWidth();
        float x = popupInfo.isCenterHorizontal ? anchorX + (anchor.getWidth() - width) / 2f : anchorX;
        x = Math.max(0, Math.min(x, getWidth() - width));
        contentView.setX(x);
        contentView.setY(above() ? anchorY - contentView.getMeasuredHeight() : anchorY + anchor.getHeight());
        arrowX = Math.max(bubbleRadius + arrowWidth / 2f,
                Math.min(anchorX + anchor.getWidth() / 2f - x, width - bubbleRadius - arrowWidth / 2f));
        contentView.invalidate();
    }
}
