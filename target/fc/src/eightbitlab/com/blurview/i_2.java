package eightbitlab.com.blurview;

/**
 * Calculates the downscaled bitmap size for a measured view size.
 */
public class i_2 {

    // Downscale factor
    private final float a;

    public i_2(float downscaleFactor) {
        this.a = downscaleFactor;
    }

    private int a(float size) {
        return (int) Math.ceil(size / a);
    }

    // Scaled widths are rounded up to a multiple of this
    private static final int b = 64;
    /**
     * Rounds the size up to a multiple of 64.
     */
    private int c(int roughScaledSize) {
        // Example: 180 % 64 = 52, so 180 becomes 192, while 128 stays 128.
        int remainder = roughScaledSize % b;
        if (remainder == 0) {
            return roughScaledSize;
        }
        return roughScaledSize - remainder + b;
    }

    /**
     * True only when a scaled side is 0, such as a zero measured size. Any positive size rounds up
     * to at least 1.
     */
    boolean b(int measuredWidth, int measuredHeight) {
        int scaledWidth = a(measuredWidth);
        int scaledHeight = a(measuredHeight);
        return scaledHeight == 0 || scaledWidth == 0;
    }

    /**
     * Example with factor 6: width 1080 gives 180, rounded up to 192, so differenceCorrection =
     * 1080/192 = 5.625. Height 1920 gives ceil(341.3) = 342. The returned scale is the true ratio
     * after rounding.
     */
    a_2 d(int measuredWidth, int measuredHeight) {
        float width = measuredWidth;
        int scaledWidth = c(a(width));

        float differenceCorrection = width / scaledWidth;

        int height = (int) Math.ceil(measuredHeight / (differenceCorrection));

        return new a_2(scaledWidth, height, differenceCorrection);
    }

    static class a_2 {
        // width
        final int a;
        // height
        final int b;
        // scale factor
        final float c;

        a_2(int width, int height, float scaleFactor) {
            this.a = width;
            this.b = height;
            this.c = scaleFactor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            a_2 blurSize = (a_2) o;

            if (a != blurSize.a) return false;
            if (b != blurSize.b) return false;
            return Float.compare(blurSize.c, c) == 0;
        }

        @Override
        public int hashCode() {
            int result = a;
            result = 31 * result + b;
            // -0.0f and +0.0f both hash to 0 even though equals tells them apart, so equal objects
            // still hash alike.
            result = 31 * result + (c != +0.0f ? Float.floatToIntBits(c) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Size{" +
                    "width=" + a +
                    ", height=" + b +
                    ", scaleFactor=" + c +
                    '}';
        }
    }
}
