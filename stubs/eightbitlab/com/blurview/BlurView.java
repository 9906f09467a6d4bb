// Stands in for BlurView's eightbitlab.com.blurview.BlurView (library not served by any registry).
// The in-tree PreDrawBlurController does the blurring.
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
    private BlurController blurController;
    private final int overlayColor;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurView);
        overlayColor = a.getColor(R.styleable.BlurView_blurOverlayColor, PreDrawBlurController.TRANSPARENT);
        a.recycle();
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        if (blurController != null) {
            blurController.destroy();
        }
        blurController = new PreDrawBlurController(this, rootView, overlayColor, algorithm);
        return blurController;
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return setupWith(rootView, Build.VERSION.SDK_INT >= 31 ? new RenderEffectBlur() : new RenderScriptBlur(getContext()));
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
            blurController.updateBlurViewSize();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-update turns on whenever a controller exists, while the library's BlurView only
        // turns it on in a hardware-accelerated window and otherwise logs an error.
        if (blurController != null) {
            blurController.setBlurAutoUpdate(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurController != null) {
            blurController.setBlurAutoUpdate(false);
        }
    }
}
