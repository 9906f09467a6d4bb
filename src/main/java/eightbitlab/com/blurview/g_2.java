package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the root view into a bitmap before each frame, blurs it and draws the result into the blur view.
 */
final class g_2 implements b_2 {
    // Overlay color that is not drawn
    @ColorInt
    final static int p = 0;
    // Blur radius
    private float c = 16f;

    // Bitmap holding the frame to blur
    private Bitmap f;

    // Root view drawn underneath the blur view
    private final ViewGroup i;
    // On-screen location of the root view
    private final int[] j = new int[2];
    // On-screen location of the blur view
    private final int[] k = new int[2];

    final BlurView g;
    // Overlay color
    private int h;
    // Blur algorithm
    private final a_2 d;

    /**
     * Refreshes the frame bitmap before every draw pass. Returning true lets that pass go ahead.
     */
    private final ViewTreeObserver.OnPreDrawListener l = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            j();
            return true;
        }
    };

    // Whether blurring is enabled
    private boolean m = true;

    // Set once the bitmap and its canvas exist
    private boolean n;

    // Drawn into the frame before the root view, if set
    @Nullable
    private Drawable o;
    // Canvas drawing into the frame bitmap
    private c_2 e;

    g_2(
            @NonNull BlurView blurView,
            @NonNull ViewGroup rootView,
            @ColorInt int overlayColor,
            a_2 algorithm
    ) {
        this.i = rootView;
        this.g = blurView;
        this.h = overlayColor;
        this.d = algorithm;

        if (algorithm instanceof h_2) {
            ((h_2) algorithm).f(blurView.getContext());
        }

        // Sizes the bitmap from the current measurement. Before layout this can be zero, which
        // marks the view willNotDraw until e() runs again.
        h(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    private void g() {
        // The algorithm may return a different bitmap. When b() is false the canvas is re-pointed
        // at it, so later frames draw into the returned one.
        f = d.e(f, c);
        if (!d.b()) {
            e.setBitmap(f);
        }
    }

    private void i() {
        i.getLocationOnScreen(j);
        g.getLocationOnScreen(k);

        int dx = k[0] - j[0];
        int dy = k[1] - j[1];

        // Maps root-view coordinates into the smaller bitmap. Translation comes before scaling, so
        // it is in bitmap units. With dy = 200 and scale 5.625, translateY is about -35.6, which
        // puts the blur view's top edge at bitmap row 0.
        float scaleFactorY = (float) g.getHeight() / f.getHeight();
        float scaleFactorX = (float) g.getWidth() / f.getWidth();

        float translateX = -dx / scaleFactorX;
        float translateY = -dy / scaleFactorY;

        e.translate(translateX, translateY);
        e.scale(1.0f / scaleFactorX, 1.0f / scaleFactorY);
    }

    @Override
    public d_2 a(@ColorInt int overlayColor) {
        if (this.h != overlayColor) {
            this.h = overlayColor;
            g.invalidate();
        }
        return this;
    }

    @Override
    public d_2 b(boolean enabled) {
        this.m = enabled;
        c(enabled);
        g.invalidate();
        return this;
    }

    @Override
    public d_2 c(final boolean enabled) {
        // Removing first keeps the listener registered at most once, however often this is called.
        i.getViewTreeObserver().removeOnPreDrawListener(l);
        if (enabled) {
            i.getViewTreeObserver().addOnPreDrawListener(l);
        }
        return this;
    }

    @Override
    public d_2 d(@Nullable Drawable windowBackground) {
        this.o = windowBackground;
        return this;
    }

    @Override
    public void destroy() {
        // Clearing n makes draw and j return early, so the destroyed algorithm is not used again.
        c(false);
        d.destroy();
        n = false;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!m || !n) {
            return true;
        }
        if (canvas instanceof c_2) {
            // Skip drawing into our own canvas, which happens when the blur view is inside the root view
            return false;
        }
        // Scales the small bitmap back up to fill the view.
        float scaleFactorY = (float) g.getHeight() / f.getHeight();
        float scaleFactorX = (float) g.getWidth() / f.getWidth();
        canvas.save();
        canvas.scale(scaleFactorX, scaleFactorY);
        d.c(canvas, f);
        canvas.restore();
        // draw overlay color
        if (h != p) {
            canvas.drawColor(h);
        }
        return true;
    }

    @Override
    public void e() {
        h(g.getMeasuredWidth(), g.getMeasuredHeight());
    }

    @Override
    public d_2 setBlurRadius(float radius) {
        this.c = radius;
        return this;
    }

    void h(int measuredWidth, int measuredHeight) {
        c(true);
        final i_2 sizeCalculator = new i_2(d.d());
        if (sizeCalculator.b(measuredWidth, measuredHeight)) {
            g.setWillNotDraw(true);
            return;
        } else {
            g.setWillNotDraw(false);
        }

        final i_2.a_2 blurSize = sizeCalculator.d(
                measuredWidth, measuredHeight
        );

        // Every resize replaces the bitmap and its canvas with new ones.
        f = Bitmap.createBitmap(blurSize.a, blurSize.b, d.a());
        e = new c_2(f);
        n = true;
        // Fills the first frame at once instead of waiting for the next pre-draw.
        j();
    }

    void j() {
        if (!m || !n) {
            return;
        }
        // Without a background the old frame is erased; otherwise stale pixels would stay under
        // transparent parts of the root view.
        if (o == null) {
            // Keep empty frame
            f.eraseColor(0);
        } else {
            // Draw background
            o.draw(e);
        }

        // Draw the root view into the frame
        e.save();
        // The save/restore around this keeps translate and scale from accumulating across frames.
        i();
        i.draw(e);
        e.restore();

        // Blur the bitmap
        g();
    }
}
