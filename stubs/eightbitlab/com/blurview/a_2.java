// Stands in for BlurView's eightbitlab.com.blurview.BlurAlgorithm, under the short name the in-tree
// g_2 and h_2 use (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A way of blurring the frame bitmap. */
public interface a_2 {
    /** Bitmap config the algorithm works on. */
    Bitmap.Config a();

    /** True when e() blurs the given bitmap in place and returns it. */
    boolean b();

    /** Draws the blurred frame. */
    void c(Canvas canvas, Bitmap bitmap);

    /** How many times smaller than the view the frame bitmap is. */
    float d();

    /** Blurs the bitmap with the radius; returns the blurred bitmap. */
    Bitmap e(Bitmap bitmap, float radius);

    void destroy();
}
