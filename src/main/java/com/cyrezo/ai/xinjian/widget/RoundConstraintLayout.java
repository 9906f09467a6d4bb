package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrezo.ai.xinjian.R;

/**
 * A ConstraintLayout that clips itself and its children to a rounded rectangle of the given
 * corner radius (attribute rcl_radius, or setAllDiagonal).
 */
public class RoundConstraintLayout extends ConstraintLayout {

    private int radius;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        int radius = a.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rcl_radius, 0);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundConstraintLayout.this.radius);
            }
        });
        setAllDiagonal(radius);
    }

    /**
     * Sets the radius of all four corners, in pixels; 0 gives square corners.
     */
    public void setAllDiagonal(int radius) {
        this.radius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
