// Stands in for BlurView's eightbitlab.com.blurview.BlurAlgorithm, which the in-tree
// PreDrawBlurController and RenderEffectBlur use (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A way of blurring the frame bitmap. */
public interface BlurAlgorithm {
    /** Bitmap config the algorithm works on. */
    Bitmap.Config getSupportedBitmapConfig();

    /** True when blur() blurs the given bitmap in place and returns it. */
    boolean canModifyBitmap();

    /** Draws the blurred frame. */
    void render(Canvas canvas, Bitmap bitmap);

    /** How many times smaller than the view the frame bitmap is. */
    float scaleFactor();

    /** Blurs the bitmap with the radius; returns the blurred bitmap. */
    Bitmap blur(Bitmap bitmap, float radius);

    void destroy();
}
