/*
 * Draws spanned text in the paint's link colour with underlining turned off.
 */
package com.prisadex.common.views.span;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {
  @Override public void updateDrawState(TextPaint paint) {
    paint.setColor(paint.linkColor);
    paint.setUnderlineText(false);
  }
}
