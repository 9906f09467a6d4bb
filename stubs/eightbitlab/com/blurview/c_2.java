// Stands in for BlurView's eightbitlab.com.blurview.BlurViewCanvas, under the short name the in-tree
// g_2 uses (library not served by any registry).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The canvas the root view is drawn into; a BlurView met in it skips drawing itself. */
public class c_2 extends Canvas {
    public c_2(Bitmap bitmap) {
        super(bitmap);
    }
}
