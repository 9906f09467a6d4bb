/*
 * Feeds every touch the list sees into a GestureDetector through an item touch listener that never
 * intercepts. The detector reports single taps, and the listener fires only when no child view
 * lies under the tap.
 */
package com.cyrezo.ai.xinjian.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public class RecyclerViewUtils {

    /**
     * Calls listener for a tap on the list where no item is; taps on items go to the items.
     */
    public static void setOnBlankClickListener(final RecyclerView recyclerView, final View.OnClickListener listener) {
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Uses the tap's coordinates inside the list, so a tap in the padding, between
                // items or below the last item finds nothing.
                if (recyclerView.findChildViewUnder(e.getX(), e.getY()) == null) {
                    listener.onClick(recyclerView);
                }
                // The detector's result is ignored by the caller below, so this value has no
                // effect.
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false never claims the gesture, so items keep their own clicks and the
                // list still scrolls.
                return false;
            }
        });
    }
}
