/*
 * Grid layout manager with one flag that gates scrolling in both directions. When the flag is
 * false, neither direction scrolls. When it is true, the base class decides.
 */
package com.cyrezo.ai.xinjian.emoji.imagestyle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class EmojiSelectRecycleLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public EmojiSelectRecycleLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }


    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag can only block scrolling. It cannot allow scrolling in a direction the base
        // class refuses.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
