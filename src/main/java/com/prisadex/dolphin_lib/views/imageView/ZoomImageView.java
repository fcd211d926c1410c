/*
 * Draws the image with a scale about the view centre plus a translation, both set by one-finger
 * drag and two-finger pinch, and reports single taps through a delayed callback. onTouchEvent
 * updates the shared state (mode, startPoint, oldDist, scale, translateX/Y) and calls
 * invalidate(), and onDraw then applies that state to the canvas. A tap schedules
 * singleClickRunnable for 500 ms later, and holding or moving past 200 ms cancels it.
 */
package com.prisadex.dolphin_lib.views.imageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * 可放大缩小拖动并支持单击回调的ImageView
 */

public class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Gesture state: MODE_DRAG is set on the first finger down, MODE_ZOOM once a second finger
     * lands far enough away, and MODE_NONE when any extra finger lifts.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private int mode = MODE_NONE;

    // 拖动起始点
    private PointF startPoint = new PointF();

    // 记录两根手指之间的中点
    private PointF midPoint = new PointF();

    // 记录两根手指按下时的距离
    private float oldDist = 1f;
    /**
     * Zoom factor applied in onDraw, computed as current finger spacing divided by oldDist; 1
     * means no zoom.
     */
    private float scale = 1f;
    /**
     * Offsets applied after the scale, so on screen they are multiplied by scale: translateX 10 at
     * scale 2 moves the image 20 px.
     */
    private float translateX;
    private float translateY;
    private long lastClickTime = 0;
    private int clickCount = 0;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler = new Handler();
    private OnSingleClickListener singleClickListener;

    /**
     * Runs 500 ms after the first down unless a 200 ms hold removes it; resetting clickCount lets
     * the next down schedule it again.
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

    public ZoomImageView(Context context) {
        super(context);
        initListeners();
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initListeners() {
        // Consumes long clicks with a listener that always returns true; setting it also makes the
        // view long-clickable.
        setOnLongClickListener(v -> true);
    }

    /**
     * 缩放和平移画布
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Scale pivots on the view centre (integer-divided width and height), and the translate
        // that follows is in scaled units.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        canvas.translate(translateX, translateY);
        super.onDraw(canvas);
    }

    /**
     * 触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so a second or later finger still matches
        // ACTION_POINTER_DOWN/UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 点击为单击or双击
                this.lastClickTime = System.currentTimeMillis();
                // Only the first down of a series schedules the callback; further downs before it
                // runs just raise the count.
                clickCount++;
                if (clickCount == 1) {
                    handler.postDelayed(singleClickRunnable, 500);
                }
                // Stores the finger minus the current offset so dragging continues from the last
                // position: translateX 30 and down at x 100 give start 70, and moving to 150 sets
                // translateX 80.
                startPoint.set(event.getX() - translateX, event.getY() - translateY);
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dividing by the current scale makes the later newDist / oldDist start from that
                // scale: scale 2 and spacing 200 give oldDist 100, so spreading to 300 sets scale
                // 3.
                oldDist = spacing(event) / scale;
                // Spacing of 10 px or less does not enter zoom mode, which keeps the divisor away
                // from zero.
                if (oldDist > 10f) {
                    midPoint = midPoint(event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 按住超过200ms则不再视为单击
                if (System.currentTimeMillis() - lastClickTime > 200) {
                    handler.removeCallbacks(singleClickRunnable);
                    clickCount = 0;
                }
                if (mode == MODE_DRAG) {
                    translateX = event.getX() - startPoint.x;
                    translateY = event.getY() - startPoint.y;
                    invalidate();
                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        // Scale is derived fresh from the start spacing on each move, not
                        // multiplied step by step.
                        scale = newDist / oldDist;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 按住超过200ms则不再视为单击
                if (System.currentTimeMillis() - lastClickTime > 200) {
                    handler.removeCallbacks(singleClickRunnable);
                    clickCount = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers ends both drag and zoom; dragging resumes only
                // after a new ACTION_DOWN.
                mode = MODE_NONE;
                break;
        }

        // Returning true for every action keeps this view receiving the rest of the gesture
        // stream.
        return true;
    }

    /**
     * 两根手指之间的距离
     */
    private float spacing(MotionEvent event) {
        // Reads pointer indexes 0 and 1, so it is only reached while at least two fingers are
        // down.
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两根手指的中点
     */
    private PointF midPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        return new PointF(x, y);
    }

    /**
     * Sets the listener called by singleClickRunnable; null leaves taps unreported.
     */
    public void setOnSignleClickListener(OnSingleClickListener listener) {
        this.singleClickListener = listener;
    }

    public interface OnSingleClickListener {
        void onSingleClick();
    }
}
