/*
 * An image view that pans with one finger and pinch-zooms with two, applying both as a canvas
 * transform in onDraw. onTouchEvent keeps a mode: a down starts dragging, and a second pointer
 * with enough spread switches to zooming. Lifting a non-last pointer stops both until the next
 * down. The same touch stream also drives single-tap detection through a runnable that a Handler
 * delays.
 */
package com.quanenia.zealfidolphin.views.imageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 缩放ImageView
 */
public class ZoomImageView extends AppCompatImageView {

    private static final int MODE_NONE = 0x0;
    private static final int MODE_DRAG = 0x1;
    private static final int MODE_ZOOM = 0x2;
    private OnSingleClickListener singleClickListener;
    private int mode = MODE_NONE;

    private float translateX;
    private float translateY;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spread that corresponds to scale 1; during a pinch, scale is the current spread
     * divided by this.
     */
    private float baseDistance = 1;
    private float scale = 1;
    
    private long lastClickTime = 0;
    private int clickCount = 0;
    private Handler handler = new Handler();
    /**
     * Posted 500 ms after the first down, and cancelled by a move or up more than 200 ms after the
     * latest down. When it runs, it notifies the listener and then resets the tap count.
     */
    private Runnable singleClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (singleClickListener != null) {
                singleClickListener.onSingleClick();
            }
            clickCount = 0;
        }
    };


    private void initLongClickBlock(){
        // A listener returning true marks long presses as consumed.
        setOnLongClickListener(view -> true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scaling pivots on the view centre, and the translation is applied in the scaled space,
        // so on screen the pan moves by translate times scale.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        canvas.translate(translateX, translateY);
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // A gesture still going more than 200 ms after the down is not a tap, so the
                // pending single click is cancelled.
                if (System.currentTimeMillis() - lastClickTime > 200) {
                    handler.removeCallbacks(singleClickRunnable);
                    clickCount = 0;
                }
                if (mode == MODE_ZOOM) {
                    float moveDistance = pointerDistance(event);
                    if (moveDistance > 10f) {
                        // Ignoring spreads of 10 px or less keeps the image from collapsing when
                        // the fingers nearly touch.
                        scale = moveDistance / baseDistance;
                        invalidate();
                    }
                } else if (mode == MODE_DRAG) {
                    // startPoint already has the old translation subtracted, so panning continues
                    // without a jump. For example, translation 50 with a down at x 300 gives
                    // startPoint 250, and moving to 320 gives translation 70.
                    translateX = event.getX() - startPoint.x;
                    translateY = event.getY() - startPoint.y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastClickTime = System.currentTimeMillis();
                clickCount++;
                // Only the first down posts the runnable; a second down before it fires just
                // increments the count.
                if (clickCount == 1) {
                    handler.postDelayed(singleClickRunnable, 500);
                }
                startPoint.set(event.getX() - translateX, event.getY() - translateY);
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - lastClickTime > 200) {
                    handler.removeCallbacks(singleClickRunnable);
                    clickCount = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dividing by the current scale lets a new pinch continue from it: at scale 2 with
                // fingers 200 px apart, baseDistance is 100, and spreading to 300 px gives scale
                // 3.
                baseDistance = pointerDistance(event) / scale;
                // If the fingers start too close together, the mode stays drag.
                if (baseDistance > 10f) {
                    midPoint = midpoint(event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NONE;
                break;
        }
        // Consuming every event keeps the whole gesture stream coming to this view.
        return true;
    }

    public void setOnSignleClickListener(OnSingleClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

    private PointF midpoint(MotionEvent event) {
        float midX = (event.getX(0) + event.getX(1)) / 2;
        float midY = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(midX, midY);
    }

    private float pointerDistance(MotionEvent event) {
        float dx = Math.abs(event.getX(0) - event.getX(1));
        float dy = Math.abs(event.getY(0) - event.getY(1));
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public ZoomImageView(Context context) {
        super(context);
        initLongClickBlock();
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLongClickBlock();
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLongClickBlock();

    }

    public interface OnSingleClickListener{
        void onSingleClick();
    }
}
