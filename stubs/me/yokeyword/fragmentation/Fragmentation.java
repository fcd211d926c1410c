// Stand-in for Fragmentation (me.yokeyword.fragmentation.Fragmentation), not served by the
// registries here. The app only installs the global settings (no stack view, no debug mode).
package me.yokeyword.fragmentation;

public class Fragmentation {
    /** No floating stack view. */
    public static final int NONE = 0;

    private static volatile Fragmentation INSTANCE;

    private final int mode;
    private final boolean debug;

    Fragmentation(FragmentationBuilder builder) {
        this.mode = builder.mode;
        this.debug = builder.debug;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /** Whether debug mode is on (it makes failed pops log their reason). */
    static boolean isDebug() {
        Fragmentation f = INSTANCE;
        return f != null && f.debug;
    }

    public static class FragmentationBuilder {
        private int mode = NONE;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Makes these settings the global ones and returns them. */
        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                INSTANCE = new Fragmentation(this);
                return INSTANCE;
            }
        }
    }
}
