package eightbitlab.com.blurview;

public final class R {
    private R() { }
    public static final class attr {
        public static final int a = 2130903136;

        private attr() {}
    }

    public static final class styleable {
        public static final int b = 0;
        public static final int[] a = new int[] {
                R.attr.a
        };

        private styleable() {}
    }
}
