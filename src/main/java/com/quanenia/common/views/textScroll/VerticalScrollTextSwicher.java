package com.quanenia.common.views.textScroll;

/**
 * The vertical text switcher that MarqueeText scrolls for; it is told when a line has scrolled
 * through.
 */
public class VerticalScrollTextSwicher {

    public interface ScrollCallback {
        /**
         * A line has scrolled through (or fits and needs no scrolling); the next may come after
         * delayMillis.
         */
        void onScrollEnd(boolean finished, int delayMillis);
    }
}
