/*
 * Fills its whole bounds with one rounded rectangle. Its colour and corner radius are read from
 * the RoundLineView styleable, defaulting to black and 2 px. With a radius of at least half the
 * height, the ends become full semicircles, as for a 4 px tall view with the default radius.
 */
package com.quanenia.zealfidolphin.views.lineView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanenia.zealfidolphin.R;

public class RoundLineView extends View {
    private Paint paint;
    private int cornerRadius = 2;
    private RectF rect;

    public RoundLineView(Context context) {
        this(context,null,0);
    }

    public RoundLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);
    }

    private void initAttributes(Context context,AttributeSet attrs,int defStyleAttr)
    {
        TypedArray array= context.obtainStyledAttributes(attrs, R.styleable.RoundLineView,defStyleAttr,0);
        // Index 1 of the styleable is read as a pixel size and index 0 as a colour; recycle has to
        // come after the last read.
        cornerRadius = array.getDimensionPixelSize(1,cornerRadius);
        int lineColor = array.getColor(0, Color.parseColor("#000000"));
        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF();
        // Covers the full view, ignoring padding. onDraw depends on this rectangle, which exists
        // only once the view has a size.
        rect.set(0, 0, w, h);
    }
}
