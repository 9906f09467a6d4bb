// Stands in for BlurView's eightbitlab.com.blurview.BlurController, under the short name the in-tree
// g_2 uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Canvas;

/** Draws a BlurView's blurred background. */
public interface b_2 extends d_2 {
    /** Draws the blur; false when the view must not draw itself into this canvas. */
    boolean draw(Canvas canvas);

    /** Follows a change of the BlurView's size. */
    void e();

    void destroy();
}
