// Stands in for BlurView's eightbitlab.com.blurview.BlurController, which the in-tree
// PreDrawBlurController uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Canvas;

/** Draws a BlurView's blurred background. */
public interface BlurController extends BlurViewFacade {
    /** Draws the blur; false when the view must not draw itself into this canvas. */
    boolean draw(Canvas canvas);

    /** Follows a change of the BlurView's size. */
    void updateBlurViewSize();

    void destroy();
}
