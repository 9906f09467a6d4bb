package com.cyrezo.ai.xinjian.widget.circlezoomloading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * @Description 圆圈放大的loading视图
 */

public class LVCircularZoom extends LVBase {

    private Paint paint;                        //画笔

    private float viewWidth = 0;                //控件宽度。

    private float viewHeight = 0;                //控件高度。

    /**
     * Radius is in raw pixels, not dp.
     */
    private float dotRadius = 8;                //单个原点的半径。

    private int dotCount = 3;                   //原点的数量

    /**
     * While animating it stays within [0.2, 1]. resetState sets it to 0.
     */
    private float scale = 1f;                   //缩放比例，范围：【0，1】。默认缩放1

    private int tick = 0;                       //已经循环的数量。

    public LVCircularZoom(Context context) {
        super(context);
    }

    public LVCircularZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPaint() {
        setupPaint();
    }

    @Override
    protected int getRepeatCount() {
        return ValueAnimator.INFINITE;
    }

    @Override
    protected int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    @Override
    protected void onAnimationPrepare() {

    }

    @Override
    protected void onAnimationRepeat2(Animator animation) {
        // Each repeat moves the zooming dot to the next position.
        tick++;
    }

    @Override
    protected void onValueUpdate(ValueAnimator valueAnimator) {
        scale = (float) valueAnimator.getAnimatedValue();
        // Keeps the zooming dot visible at the start of each cycle: the minimum radius is 0.2 × 8
        // = 1.6px.
        if (scale < 0.2) {
            scale = 0.2f;
        }
        invalidate();
    }

    @Override
    protected int resetState() {
        //重置缩放比例和循环计数。
        scale = 0;
        tick = 0;
        // Returning 0 makes stopAnimation cancel and end the animator again after this reset.
        return 0;
    }

    private void setupPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);                   // 抗锯齿。
        paint.setStyle(Paint.Style.FILL);           //画笔画的是实心圆。
        paint.setColor(Color.parseColor("#ff5872ff"));          //圆点的颜色。
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detaching resets tick, so a view that is attached again starts from the first dot.
        start();                            //开启动画
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();                    //视图从窗口移除时取消动画。
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The width is split into dotCount equal cells, with each dot centered in its cell. At
        // 90px wide the gap is 30 and the centres are 15, 45 and 75.
        float dotGap = viewWidth / dotCount;

        for (int i = 0; i < dotCount; i++) {
            // Only the dot at tick % dotCount is scaled. The others draw at full radius.
            if (i == tick % dotCount) {
                canvas.drawCircle(i * dotGap + dotGap / 2, viewHeight / 2, dotRadius * scale, paint);
            } else {
                canvas.drawCircle(i * dotGap + dotGap / 2, viewHeight / 2, dotRadius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onDraw. Before the first measure both are 0, so every dot is drawn at the
        // origin.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        // postInvalidate allows this to be called from a non-UI thread.
        postInvalidate();
    }
}
