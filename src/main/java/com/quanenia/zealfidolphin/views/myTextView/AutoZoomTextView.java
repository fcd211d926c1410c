/*
 * Shrinks the text of a single-line TextView one pixel at a time until it fits the width inside
 * the padding, stopping near 8sp, and starts each fit from the size the view had when it was
 * built. A text change and a width change both run the same fit, so longer text shrinks and
 * shorter text grows back toward that size.
 */
package com.quanenia.zealfidolphin.views.myTextView;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that makes its text smaller until it fits the width, and goes back to the
 * size set in the layout when the text gets shorter again.
 */
public class AutoZoomTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutoZoomTextView(Context context) {
        this(context, null);
    }

    public AutoZoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super() so the layout's text size is already applied; every later fit starts
        // again from this value.
        maxTextSize = getTextSize();
        // measureText compares the whole text with one line's width, so the text must not wrap.
        setSingleLine(true);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width affects the fit, so a change of height alone skips the measuring.
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int viewWidth) {
        // maxTextSize is still 0 while the super constructor sets the first text.
        if (viewWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        String text = getText() == null ? "" : getText().toString();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSize;
        // A copy of the drawn paint keeps its typeface and flags, so trial sizes never touch the
        // paint that draws the view.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // With 48px set in the layout and text that fits at 40px, the loop stops after 8 steps;
        // the last step can end up to one pixel under minSize.
        while (size > minSize && measurePaint.measureText(text) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // setTextSize asks for a new layout, so it is skipped when the size has not changed.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
