// Stands in for SwipeRevealLayout's com.chauthai.swipereveallayout.ViewBinderHelper (library not served by any registry).
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each row's open state by item id across view recycling in a list, and with
 * setOpenOnlyOne closes the other rows when one opens.
 */
public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.helper = null;
        layout.key = id;
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.helper = this;
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    void onStateChanged(SwipeRevealLayout layout) {
        if (!layout.isOpened()) {
            openIds.remove(layout.key);
            return;
        }
        if (openOnlyOne) {
            for (String id : new HashSet<>(openIds)) {
                closeLayout(id);
            }
        }
        openIds.add(layout.key);
    }
}
