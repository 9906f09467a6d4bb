// Stands in for BlurView's eightbitlab.com.blurview.BlurViewCanvas, which the in-tree
// PreDrawBlurController uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The canvas the root view is drawn into; a BlurView met in it skips drawing itself. */
public class BlurViewCanvas extends Canvas {
    public BlurViewCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
