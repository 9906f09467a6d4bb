// Stands in for XPopup's com.lxj.xpopup.core.PopupInfo (library not served by any registry).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options an XPopup.Builder collects for one popup. */
public class PopupInfo {
    public Boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public Boolean dismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss;
    public PopupPosition popupPosition;
    public View atView;
    public boolean isCenterHorizontal;
    public Boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public XPopupCallback xPopupCallback;
    public boolean isTouchThrough;
    public boolean isClickThrough;
    public int maxWidth;
    public int maxHeight;
    public int animationDuration = -1;
    // Kept only: this overlay has no drag-to-close, does not follow the keyboard, draws inside the
    // host window and leaves its bars alone.
    public Boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    public boolean hasNavigationBar = true;
    public int navigationBarColor;
}
