/*
 * Builds a title-less dialog whose whole content is a LVCircularZoom sized by that view's dpToPx
 * helper. Its window background is transparent, and touches outside do not close it.
 */
package com.cyrezo.ai.xinjian.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.cyrezo.ai.xinjian.widget.circlezoomloading.LVCircularZoom;

/**
 * The loading dialog: the zooming dots on a transparent window that a touch outside does not close.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LVCircularZoom loadingView = new LVCircularZoom(context);
        setContentView(loadingView, new ViewGroup.LayoutParams(loadingView.dpToPx(60), loadingView.dpToPx(20)));
        // The back key still cancels it, since the dialog stays cancelable.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Clearing the window background removes the default dialog frame around the loading
            // view.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
