// Stands in for XPopup's com.lxj.xpopup.core.BottomPopupView (library not served by any registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/** A popup whose getImplLayoutId content spans the bottom of the window. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        return wrapImplLayout(LayoutParams.MATCH_PARENT);
    }

    @Override
    int getContentGravity() {
        return Gravity.BOTTOM;
    }
}
