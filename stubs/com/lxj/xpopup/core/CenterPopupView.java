// Stands in for XPopup's com.lxj.xpopup.core.CenterPopupView (library not served by any registry).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

/** A popup whose getImplLayoutId content sits in the middle of the window. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    View createContent() {
        return wrapImplLayout(LayoutParams.WRAP_CONTENT);
    }

    @Override
    int getContentGravity() {
        return Gravity.CENTER;
    }
}
