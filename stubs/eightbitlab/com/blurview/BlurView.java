// Stands in for BlurView's eightbitlab.com.blurview.BlurView (library not served by any registry).
// The in-tree g_2 (PreDrawBlurController) does the blurring.
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A FrameLayout whose background is the blurred picture of the root view behind it. */
public class BlurView extends FrameLayout {
    private b_2 blurController;
    private final int overlayColor;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
        overlayColor = a.getColor(R.styleable.BlurView_blurOverlayColor, g_2.p);
        a.recycle();
    }

    public d_2 setupWith(ViewGroup rootView, a_2 algorithm) {
        if (blurController != null) {
            blurController.destroy();
        }
        blurController = new g_2(this, rootView, overlayColor, algorithm);
        return blurController;
    }

    public d_2 setupWith(ViewGroup rootView) {
        return setupWith(rootView, Build.VERSION.SDK_INT >= 31 ? new h_2() : new RenderScriptBlur(getContext()));
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurController == null || blurController.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (blurController != null) {
            blurController.e();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blurController != null) {
            blurController.c(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurController != null) {
            blurController.c(false);
        }
    }
}
