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
final class PreDrawBlurController implements BlurController {
    // Overlay color that is not drawn
    @ColorInt
    final static int TRANSPARENT = 0;
    // Blur radius
    private float blurRadius = 16f;

    // Bitmap holding the frame to blur
    private Bitmap internalBitmap;

    // Root view drawn underneath the blur view
    private final ViewGroup rootView;
    // On-screen location of the root view
    private final int[] rootLocation = new int[2];
    // On-screen location of the blur view
    private final int[] blurViewLocation = new int[2];

    final BlurView blurView;
    // Overlay color
    private int overlayColor;
    // Blur algorithm
    private final BlurAlgorithm blurAlgorithm;

    /**
     * Refreshes the frame bitmap before every draw pass. Returning true lets that pass go ahead.
     */
    private final ViewTreeObserver.OnPreDrawListener drawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();
            return true;
        }
    };

    // Whether blurring is enabled
    private boolean blurEnabled = true;

    // Set once the bitmap and its canvas exist
    private boolean initialized;

    // Drawn into the frame before the root view, if set
    @Nullable
    private Drawable frameClearDrawable;
    // Canvas drawing into the frame bitmap
    private BlurViewCanvas internalCanvas;

    PreDrawBlurController(
            @NonNull BlurView blurView,
            @NonNull ViewGroup rootView,
            @ColorInt int overlayColor,
            BlurAlgorithm algorithm
    ) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.blurAlgorithm = algorithm;

        if (algorithm instanceof RenderEffectBlur) {
            ((RenderEffectBlur) algorithm).setContext(blurView.getContext());
        }

        // Sizes the bitmap from the current measurement. Before layout this can be zero, which
        // marks the view willNotDraw until updateBlurViewSize() runs again.
        init(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    private void blurAndSave() {
        // The algorithm may return a different bitmap. When canModifyBitmap() is false the canvas is re-pointed
        // at it, so later frames draw into the returned one.
        internalBitmap = blurAlgorithm.blur(internalBitmap, blurRadius);
        if (!blurAlgorithm.canModifyBitmap()) {
            internalCanvas.setBitmap(internalBitmap);
        }
    }

    private void setupInternalCanvasMatrix() {
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurViewLocation);

        int dx = blurViewLocation[0] - rootLocation[0];
        int dy = blurViewLocation[1] - rootLocation[1];

        // Maps root-view coordinates into the smaller bitmap. Translation comes before scaling, so
        // it is in bitmap units. With dy = 200 and scale 5.625, translateY is about -35.6, which
        // puts the blur view's top edge at bitmap row 0.
        float scaleFactorY = (float) blurView.getHeight() / internalBitmap.getHeight();
        float scaleFactorX = (float) blurView.getWidth() / internalBitmap.getWidth();

        float translateX = -dx / scaleFactorX;
        float translateY = -dy / scaleFactorY;

        internalCanvas.translate(translateX, translateY);
        internalCanvas.scale(1.0f / scaleFactorX, 1.0f / scaleFactorY);
    }

    @Override
    public BlurViewFacade setOverlayColor(@ColorInt int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            blurView.invalidate();
        }
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        this.blurEnabled = enabled;
        setBlurAutoUpdate(enabled);
        blurView.invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(final boolean enabled) {
        // Removing first keeps the listener registered at most once, however often this is called.
        rootView.getViewTreeObserver().removeOnPreDrawListener(drawListener);
        if (enabled) {
            rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);
        }
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(@Nullable Drawable windowBackground) {
        this.frameClearDrawable = windowBackground;
        return this;
    }

    @Override
    public void destroy() {
        // Clearing initialized makes draw and updateBlur return early, so the destroyed algorithm is not used again.
        setBlurAutoUpdate(false);
        blurAlgorithm.destroy();
        initialized = false;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!blurEnabled || !initialized) {
            return true;
        }
        if (canvas instanceof BlurViewCanvas) {
            // Skip drawing into our own canvas, which happens when the blur view is inside the root view
            return false;
        }
        // Scales the small bitmap back up to fill the view.
        float scaleFactorY = (float) blurView.getHeight() / internalBitmap.getHeight();
        float scaleFactorX = (float) blurView.getWidth() / internalBitmap.getWidth();
        canvas.save();
        canvas.scale(scaleFactorX, scaleFactorY);
        blurAlgorithm.render(canvas, internalBitmap);
        canvas.restore();
        // draw overlay color
        if (overlayColor != TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }
        return true;
    }

    @Override
    public void updateBlurViewSize() {
        init(blurView.getMeasuredWidth(), blurView.getMeasuredHeight());
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    void init(int measuredWidth, int measuredHeight) {
        setBlurAutoUpdate(true);
        final SizeScaler sizeCalculator = new SizeScaler(blurAlgorithm.scaleFactor());
        if (sizeCalculator.isZeroSized(measuredWidth, measuredHeight)) {
            blurView.setWillNotDraw(true);
            return;
        } else {
            blurView.setWillNotDraw(false);
        }

        final SizeScaler.Size blurSize = sizeCalculator.scale(
                measuredWidth, measuredHeight
        );

        // Every resize replaces the bitmap and its canvas with new ones.
        internalBitmap = Bitmap.createBitmap(blurSize.width, blurSize.height, blurAlgorithm.getSupportedBitmapConfig());
        internalCanvas = new BlurViewCanvas(internalBitmap);
        initialized = true;
        // Fills the first frame at once instead of waiting for the next pre-draw.
        updateBlur();
    }

    void updateBlur() {
        if (!blurEnabled || !initialized) {
            return;
        }
        // Without a background the old frame is erased; otherwise stale pixels would stay under
        // transparent parts of the root view.
        if (frameClearDrawable == null) {
            // Keep empty frame
            internalBitmap.eraseColor(0);
        } else {
            // Draw background
            frameClearDrawable.draw(internalCanvas);
        }

        // Draw the root view into the frame
        internalCanvas.save();
        // The save/restore around this keeps translate and scale from accumulating across frames.
        setupInternalCanvasMatrix();
        rootView.draw(internalCanvas);
        internalCanvas.restore();

        // Blur the bitmap
        blurAndSave();
    }
}
