// Stands in for XPopup's com.lxj.xpopup.enums.PopupPosition (library not served by any registry).
package com.lxj.xpopup.enums;

/** Where a popup sits: Top places it at the top of the window, or above its anchor view. */
public enum PopupPosition {
    Top
}
