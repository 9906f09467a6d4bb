/*
 * Reads the corner radius, oval flag and border settings once from XML into final fields. Each
 * draw rebuilds a clip path from the current size, lets AppCompatImageView draw the image inside
 * it, and then strokes the border, unclipped, over the edge. The oval flag overrides the corner
 * radius.
 */
package com.cyrezo.ai.xinjian.widget.roundedImg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrezo.ai.xinjian.R;

/**
 * An ImageView drawn inside rounded corners (riv_corner_radius) or an oval (riv_oval), with an
 * optional border (riv_border_width, riv_border_color).
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * These values come only from XML attributes; nothing changes them later.
     */
    private final float cornerRadius;
    private final boolean oval;
    private final float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
        // The default colour 0 is fully transparent, so a border width with no colour draws
        // nothing visible.
        borderPaint.setColor(a.getColor(R.styleable.RoundedImageView_riv_border_color, 0));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Rebuilt on each draw, so it always follows the view's current size.
        clipPath.reset();
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clipPath);
        // The image is drawn inside the clip, then restore lifts it so the border is drawn
        // unclipped.
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            float half = borderWidth / 2;
            // The stroke is centred on its path, so insetting by half the width keeps it inside: a
            // 4 px border on a 100 px view runs along 2 to 98.
            rect.inset(half, half);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                // The inset rectangle keeps the full corner radius, so the border's corners follow
                // the clip.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }
}
