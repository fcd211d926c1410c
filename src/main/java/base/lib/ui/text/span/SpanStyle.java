package base.lib.ui.text.span;

import android.text.style.ClickableSpan;

/**
 * The style one segment of a {@link SpannableBuilder} gets: a text colour, a click handler and an
 * underline. Every setter returns this, so a style is built in one chain.
 */
public class SpanStyle {
    Integer color;
    ClickableSpan clickSpan;
    boolean underline;

    public SpanStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public SpanStyle setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    /** Underlines the segment. */
    public SpanStyle withUnderline() {
        this.underline = true;
        return this;
    }

    /** Draws the segment as a link: underlined, in the colour set here. */
    public SpanStyle asLink() {
        this.underline = true;
        return this;
    }
}
