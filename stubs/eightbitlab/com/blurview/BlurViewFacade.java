// Stands in for BlurView's eightbitlab.com.blurview.BlurViewFacade, which the in-tree
// PreDrawBlurController uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** What BlurView.setupWith returns, to tune the blur. */
public interface BlurViewFacade {
    /** Sets the overlay colour. */
    BlurViewFacade setOverlayColor(int overlayColor);

    /** Turns the blur on or off. */
    BlurViewFacade setBlurEnabled(boolean enabled);

    /** Turns redrawing the blur before every frame on or off. */
    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    /** Sets the drawable drawn under the root view in each frame. */
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
