package com.cyrezo.ai.xinjian.widget.circlezoomloading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Base for looping loading views. Subclasses supply the paint, the repeat settings, and the
 * per-frame and per-repeat hooks. The animator runs linearly from 0 to 1.
 */
public abstract class LVBase extends View {
    public ValueAnimator animator;

    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public float getFontHeight(Paint mPaint) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Full line height from the font metrics, the same for any string. getTextHeight instead
        // measures the given string's bounds, so it changes with the characters used.
        return fm.descent - fm.ascent;
    }

    public float getTextHeight(Paint mPaint, String mTextStr) {
        Rect rect = new Rect();
        mPaint.getTextBounds(mTextStr, 0, mTextStr.length(), rect);
        return rect.height();
    }

    public float getTextWidth(Paint mPaint, String mTextStr) {
        Rect rect = new Rect();
        mPaint.getTextBounds(mTextStr, 0, mTextStr.length(), rect);
        return rect.width();
    }

    public LVBase(Context context) {
        this(context, null);
    }

    public LVBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initPaint runs inside this constructor, before subclass field initializers. Any field a
     * subclass sets in initPaint must not also have an initializer, or the initializer will
     * overwrite it.
     */
    public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    protected abstract void initPaint();

    protected abstract void onAnimationPrepare();

    protected abstract int getRepeatCount();

    protected abstract int getRepeatMode();

    protected abstract void onAnimationRepeat2(Animator animation);

    protected abstract void onValueUpdate(ValueAnimator valueAnimator);

    protected abstract int resetState();

    /**
     * 开始动画
     */
    public void start() {
        // Stops the previous animator first so two animators never drive the view at once. Each
        // cycle lasts 300 ms.
        stopAnimation();
        startAnimator(0f, 1f, 300);    //开启动画。
    }

    /**
     * 开始动画 带周期时间
     */
    public void startWithDuration(int duration) {
        stopAnimation();
        startAnimator(0f, 1f, duration);    //开启动画。
    }

    /**
     * A new animator is created on every call, and the listeners are attached only to that new
     * one. A repeat mode other than RESTART or REVERSE leaves the animator's default.
     */
    private ValueAnimator startAnimator(float start, float end, long duration) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount()); //设置动画重复次数 ，这里-1代表无限
        if (ValueAnimator.RESTART == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.RESTART); //设置动画重复模式：循环
        } else if (ValueAnimator.REVERSE == getRepeatMode()) {
            animator.setRepeatMode(ValueAnimator.REVERSE);//设置动画重复模式：重新反转
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onValueUpdate(valueAnimator);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            //开始重复时要做的事情
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onAnimationRepeat2(animation);
            }
        });

        // A freshly created animator is never running, so onAnimationPrepare runs on every start.
        if (!animator.isRunning()) {    //未运行时才开启。
            onAnimationPrepare();
            animator.start();
        }
        return animator;
    }

    /**
     * Repeat count is set to 0 before cancelling. resetState lets the subclass clear its drawing
     * state, and a return of 0 cancels and ends the animator a second time. The animator field
     * stays non-null afterwards.
     */
    public void stopAnimation() {
        if (animator != null) {
            clearAnimation();
            animator.setRepeatCount(0);
            animator.cancel();//取消动画
            animator.end();//结束动画
            if (resetState() == 0) {

                animator.setRepeatCount(0);
                animator.cancel();//取消动画
                animator.end();//结束动画
            }
        }
    }
}
