// Stands in for BlurView's eightbitlab.com.blurview.BlurViewFacade, under the short name the in-tree
// g_2 uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** What BlurView.setupWith returns, to tune the blur. */
public interface d_2 {
    /** Sets the overlay colour. */
    d_2 a(int overlayColor);

    /** Turns the blur on or off. */
    d_2 b(boolean enabled);

    /** Turns redrawing the blur before every frame on or off. */
    d_2 c(boolean enabled);

    /** Sets the drawable drawn under the root view in each frame. */
    d_2 d(Drawable frameClearDrawable);

    d_2 setBlurRadius(float radius);
}
