/*
 * Stacks a ColorWheelPalette child and a ColorWheelSelector child in a square FrameLayout and
 * turns touch positions into colours. Touches reach update, which computes an HSV colour from the
 * polar position around the centre, hands it to a ColorEmitter for subscribed observers, and moves
 * the selector, clamped to the wheel's radius. setColor works the other way, placing the selector
 * from a colour's hue and saturation. Radius and centre are set in onSizeChanged. Before the first
 * layout, setColor therefore puts the selector at the origin, and onSizeChanged later replays the
 * stored colour.
 */
package com.quanenia.zealfidolphin.views.colorPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.core.ui.views.colorpicker.ColorSource;
import app.core.ui.views.colorpicker.ColorEmitter;
import app.core.ui.views.colorpicker.ColorObserver;
import app.core.ui.views.colorpicker.TouchEventHandler;
import app.core.ui.views.colorpicker.TouchUpdatable;

public class ColorWheelView extends FrameLayout implements ColorSource,TouchUpdatable{

    private ColorWheelSelector selector;
    private float paddingPx = 27f;
    /**
     * Shared with the selector, which keeps this same object, so moveSelector's writes are exactly
     * what it draws.
     */
    private PointF currentPoint = new PointF();
    /**
     * Last colour passed to setColor; onSizeChanged reapplies it so the selector matches after a
     * resize.
     */
    private int color = 0xFFFF00FF;
    private ColorEmitter colorWheelHelper = new ColorEmitter();
    private TouchEventHandler touchHelper = new TouchEventHandler(this);
    private float radius;
    private float centerX;
    private float centerY;
    /**
     * When true, update emits only on ACTION_UP, and setColor emits nothing.
     */
    private boolean onlyUpdateOnTouchEventUp;



    // hue from the angle around the centre, saturation from the distance to it
    private int colorAt(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        float hsv[] = {0f, 0f, 1f};
        // Hues fall in (0, 360]: y grows downward, so a point straight above the centre (dx 0, dy
        // -r) gives -90 + 180 = 90, one straight left gives 0 + 180 = 180, and one straight right
        // gives 180 + 180 = 360.
        hsv[0] = (float) (Math.atan2(dy, -dx) / Math.PI * 180) + 180;
        // Value is fixed at 1. Saturation is the fraction of the radius, clamped so touches beyond
        // the rim give full saturation; halfway out gives 0.5.
        hsv[1] = Math.max(0f, Math.min(1f, (float) (dist / radius)));
        return Color.HSVToColor(hsv);
    }

    private void moveSelector(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // Points outside the wheel are pulled back along the same direction onto the rim: with
        // radius 100, a touch 200 px right of centre lands 100 px right. The check also keeps a
        // zero distance out of the division.
        if (dist > radius) {
            dx *= (radius / dist);
            dy *= (radius / dist);
        }
        currentPoint.x = dx + centerX;
        currentPoint.y = dy + centerY;
        selector.setCurrentPoint(currentPoint);
    }

    @Override
    public void update(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Events from TouchEventHandler and the direct ACTION_UP call both land here; only the up
        // event flags the emission as finished.
        boolean finished = event.getActionMasked() == MotionEvent.ACTION_UP;
        if (!onlyUpdateOnTouchEventUp || finished)
            colorWheelHelper.emit(colorAt(x, y), true, finished);
        moveSelector(x, y);
    }

    @Override
    public void subscribe(ColorObserver listener) {
        colorWheelHelper.subscribe(listener);
    }

    @Override
    public void unsubscribe(ColorObserver listener) {
        colorWheelHelper.unsubscribe(listener);
    }

    public void setColor(int intColor, boolean notify) {
        float[] col = new float[3];
        Color.colorToHSV(intColor, col);
        // This inverts colorAt. Saturation scales the radius, hue becomes the angle in radians,
        // and y is negated for screen coordinates, so hue 90 at saturation 1 lands radius px above
        // the centre.
        float dist = col[1] * radius;
        float ang = (float) (col[0] / 180.0f * Math.PI);
        moveSelector((float) (dist * Math.cos(ang) + centerX),
                (float) (-dist * Math.sin(ang) + centerY));
        color = intColor;
        if (!onlyUpdateOnTouchEventUp) {
            colorWheelHelper.emit(intColor, false, notify);
        }
    }

    @Override
    public int getColor() {
        // Returns the emitter's colour rather than the color field.
        return colorWheelHelper.getColor();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square of the smaller offered side, so the wheel fits both dimensions.
        int minWH = Math.min(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(MeasureSpec.makeMeasureSpec(minWH, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(minWH, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // Example: a 300 px square with no padding at density 2 has paddingPx 18, so radius is 150
        // - 18 = 132. That leaves room for the selector drawn at the rim.
        radius = Math.min(contentWidth, contentHeight) * 0.5f - paddingPx;
        // A view too small for the margin keeps its previous geometry and skips repositioning.
        if (radius < 0) {
            return;
        }
        centerX = contentWidth * 0.5f;
        centerY = contentHeight * 0.5f;
        setColor(color, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move go through TouchEventHandler. Up is sent straight to update, so the final
        // position is applied and flagged finished. Other actions fall back to the default
        // handling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchHelper.handle(event);
                break;
            case MotionEvent.ACTION_UP:
                update(event);
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public void setOnlyUpdateOnTouchEventUp(boolean enabled) {
        onlyUpdateOnTouchEventUp = enabled;
    }

    public ColorWheelView(Context context) {
        this(context,null);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ColorWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = getResources().getDisplayMetrics().density;
        // The margin is nine density-independent pixels. The same value is the palette padding and
        // the selector's radius, so a crosshair drawn at the rim stays inside the view.
        paddingPx = 9 * density;

        LayoutParams wheelParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ColorWheelPalette bitmapSurface = new ColorWheelPalette(context);
        int pad = (int) paddingPx;
        bitmapSurface.setPadding(pad, pad, pad, pad);
        addView(bitmapSurface, wheelParams);

        LayoutParams selParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added after the palette, so FrameLayout draws it on top.
        selector = new ColorWheelSelector(context);
        selector.setSelectorRadiusPx(paddingPx);
        addView(selector, selParams);
    }
}
