package base.lib.ui.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds a text out of segments, each plain, coloured, scaled or styled with a {@link SpanStyle}.
 * Every append returns this; {@link #build()} gives the text. A clickable segment only receives
 * taps when the caller sets a LinkMovementMethod on its TextView.
 */
public class SpannableBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableBuilder append(String segment) {
        text.append(segment);
        return this;
    }

    public SpannableBuilder appendColored(String segment, int color) {
        int start = text.length();
        text.append(segment);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder appendScaled(String segment, float proportion) {
        int start = text.length();
        text.append(segment);
        text.setSpan(new RelativeSizeSpan(proportion), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder appendStyled(String segment, SpanStyle style) {
        int start = text.length();
        text.append(segment);
        int end = text.length();
        // The click span goes first so that the colour span set after it wins over the link colour
        // the click span draws with.
        if (style.clickSpan != null) {
            text.setSpan(style.clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.color != null) {
            text.setSpan(new ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style.underline) {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
