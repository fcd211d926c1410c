/*
 * An image view that clips its content to a rounded rectangle. The corner radius comes from the
 * corner_radius attribute, read once at construction. onSizeChanged rebuilds the clip path to the
 * new bounds, and onDraw applies that path before the image is drawn.
 */
package com.prisadex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanenia.zealfidolphin.R;

public class CornerImageView extends AppCompatImageView {

  private float cornerRadius = 0.0f;

  private Path clipPath;

  public CornerImageView(Context context) {
    this(context, null);
  }

  public CornerImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    clipPath = new Path();
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView, defStyleAttr,
        defStyleAttr);
    // Missing attribute gives 0, i.e. square corners; the value is converted to whole pixels.
    cornerRadius = typedArray.getDimensionPixelSize(R.styleable.CornerImageView_corner_radius, 0);
    typedArray.recycle();
  }

  @Override public void onDraw(Canvas canvas) {
    // Clipping before super.onDraw rounds only the image content; the background is drawn by
    // View.draw before onDraw and is not clipped here.
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
  }

  @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Reset first so each resize replaces the old rectangle instead of adding a second one to the
    // path.
    clipPath.reset();
    clipPath.addRoundRect(new RectF(0f, 0f, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
  }
}
