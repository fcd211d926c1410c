/*
 * Draws a selection marker: a black 2 px stroked crosshair whose arms reach selectorRadius each
 * way from the current point, plus a circle of 0.66 times that radius around it. The owner moves
 * it with setCurrentPoint and sizes it with setSelectorRadiusPx. Until the first setCurrentPoint,
 * the point is the view's top-left origin.
 */
package com.quanenia.zealfidolphin.views.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ColorWheelSelector extends View {

    private float selectorRadius = 27f;
    private PointF currentPoint = new PointF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(currentPoint.x - selectorRadius, currentPoint.y, currentPoint.x + selectorRadius, currentPoint.y, paint);
        canvas.drawLine(currentPoint.x, currentPoint.y - selectorRadius, currentPoint.x, currentPoint.y + selectorRadius, paint);
        canvas.drawCircle(currentPoint.x, currentPoint.y, selectorRadius * 0.66f, paint);
    }

    /**
     * Keeps the caller's PointF object itself, so later changes the caller makes to it are drawn
     * on the next redraw; invalidate schedules that redraw here.
     */
    public void setCurrentPoint(PointF currentPoint) {
        this.currentPoint = currentPoint;
        invalidate();
    }

    /**
     * There is no invalidate here, so a new radius shows only on the next draw that something else
     * triggers.
     */
    public void setSelectorRadiusPx(float px) {
        selectorRadius = px;
    }

    public ColorWheelSelector(Context context) {
        this(context,null);
    }

    public ColorWheelSelector(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ColorWheelSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

}
