// Stands in for SwipeRevealLayout's com.chauthai.swipereveallayout.SwipeRevealLayout (library not served by any registry).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the main view) slides left under the finger to reveal the first child
 * (the secondary view) behind it. Past half the secondary width on release it stays open,
 * otherwise it closes.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    private boolean opened;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;
    ViewBinderHelper helper;
    String key;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to FrameLayout here, so the library's dragEdge and mode settings have no
     * effect and the main view always slides left.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        moveTo(-range(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        setOpened(false);
    }

    private View mainView() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveTo(float offset, boolean animation) {
        if (getChildCount() == 0) {
            return;
        }
        if (animation) {
            mainView().animate().translationX(offset).setDuration(200);
        } else {
            mainView().animate().cancel();
            mainView().setTranslationX(offset);
        }
    }

    private void setOpened(boolean open) {
        if (opened == open) {
            return;
        }
        opened = open;
        if (helper != null) {
            helper.onStateChanged(this);
        }
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        if (getChildCount() < 2) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float offset = Math.max(-range(), Math.min(0, startOffset + dx));
                    mainView().setTranslationX(offset);
                    if (swipeListener != null && range() > 0) {
                        swipeListener.onSlide(this, -offset / range());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Release settles by position alone, unlike the library, which also opens or
                    // closes on a fast fling: with a 200 px secondary view, letting go at -120
                    // opens and at -90 closes.
                    if (-mainView().getTranslationX() > range() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                break;
            default:
                break;
        }
    }
}
