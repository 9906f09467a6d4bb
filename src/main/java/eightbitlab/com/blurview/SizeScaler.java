/*
 * Maps a measured view size to a smaller bitmap size. scale divides the width by the factor and
 * rounds it up to a multiple of 64. It then derives the height from the resulting real width
 * ratio, which keeps the aspect, and returns that ratio inside an immutable Size with value
 * equality. isZeroSized reports whether either side downscales to 0.
 */
package eightbitlab.com.blurview;

/**
 * Calculates the downscaled bitmap size for a measured view size.
 */
public class SizeScaler {

    // Downscale factor
    private final float scaleFactor;

    public SizeScaler(float downscaleFactor) {
        this.scaleFactor = downscaleFactor;
    }

    /**
     * Ceiling division: for example, 100 with factor 8 gives 12.5, which rounds up to 13.
     */
    private int downscaleSize(float size) {
        return (int) Math.ceil(size / scaleFactor);
    }

    // Scaled widths are rounded up to a multiple of this
    private static final int ROUNDING_VALUE = 64;
    /**
     * Rounds the size up to a multiple of 64.
     */
    private int roundSize(int roughScaledSize) {
        int remainder = roughScaledSize % ROUNDING_VALUE;
        if (remainder == 0) {
            return roughScaledSize;
        }
        // For example, 135 leaves remainder 7, giving 135 - 7 + 64 = 192; 128 has remainder 0 and
        // is returned as is.
        return roughScaledSize - remainder + ROUNDING_VALUE;
    }

    boolean isZeroSized(int measuredWidth, int measuredHeight) {
        int scaledWidth = downscaleSize(measuredWidth);
        int scaledHeight = downscaleSize(measuredHeight);
        // With a positive factor, ceil turns any positive size into at least 1, so only a side
        // that measures 0 yields true.
        return scaledHeight == 0 || scaledWidth == 0;
    }

    Size scale(int measuredWidth, int measuredHeight) {
        float width = measuredWidth;
        int scaledWidth = roundSize(downscaleSize(width));

        // Rounding the width up changes the real ratio, so the effective factor is recomputed from
        // the final width.
        float differenceCorrection = width / scaledWidth;

        // For example, factor 8 and 1080x1920: width 135 rounds to 192, correction = 1080/192 =
        // 5.625, height = ceil(1920/5.625) = ceil(341.33) = 342.
        int height = (int) Math.ceil(measuredHeight / (differenceCorrection));

        return new Size(scaledWidth, height, differenceCorrection);
    }

    static class Size {
        // width
        final int width;
        // height
        final int height;
        // scale factor
        final float scaleFactor;

        Size(int width, int height, float scaleFactor) {
            this.width = width;
            this.height = height;
            this.scaleFactor = scaleFactor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Size blurSize = (Size) o;

            if (width != blurSize.width) return false;
            if (height != blurSize.height) return false;
            return Float.compare(blurSize.scaleFactor, scaleFactor) == 0;
        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (scaleFactor != +0.0f ? Float.floatToIntBits(scaleFactor) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Size{" +
                    "width=" + width +
                    ", height=" + height +
                    ", scaleFactor=" + scaleFactor +
                    '}';
        }
    }
}
