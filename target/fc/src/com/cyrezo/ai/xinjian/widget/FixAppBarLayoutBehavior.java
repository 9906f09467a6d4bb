package com.cyrezo.ai.xinjian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * On each ACTION_DOWN, stops the behaviour's running fling by aborting its "scroller" field, so a
 * new touch is not fought by leftover scrolling.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object getPrivateField(Object o, String fieldName) {
        Object result = null;
        try {
            // The field is looked up three superclasses above the runtime class, so subclassing
            // this behaviour shifts the lookup. Any failure returns null and the touch is handled
            // as usual.
            Field field = o.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            result = field.get(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object field = getPrivateField(this, "scroller");
            if (field != null && field instanceof OverScroller) {
                OverScroller overScroller = (OverScroller) field;
                overScroller.abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
