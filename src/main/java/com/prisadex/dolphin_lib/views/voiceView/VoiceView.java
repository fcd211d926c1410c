/*
 * Draws a speaker icon made of a dot and up to three concentric arcs, and animates it by changing
 * the arc count from a Runnable posted to the view itself every FRAME_MS; setGoing starts and
 * stops that loop, attach and detach resume and pause it, and onDraw reads the count.
 */
package com.prisadex.dolphin_lib.views.voiceView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The speaker icon of a voice message: a dot with three sound-wave arcs. While going is true the
 * arcs light up one after another; setRight(true) mirrors the icon for the visitor's own side.
 */
public class VoiceView extends View {
    private static final long FRAME_MS = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean going;
    private boolean right;
    /**
     * How many arcs are drawn: all three at rest, 1 to 3 in turn while playing.
     */
    private int arcs = 3;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Cycles 1, 2, 3, 1 and so on: with arcs at 3, 3 % 3 + 1 gives 1.
            arcs = arcs % 3 + 1;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public boolean isGoing() {
        return going;
    }

    public void setGoing(boolean going) {
        // Setting the same state again returns early, so a playing icon does not restart its
        // cycle.
        if (this.going == going) {
            return;
        }
        this.going = going;
        // Removing the pending frame first keeps a single loop running however often the state
        // flips.
        removeCallbacks(nextFrame);
        if (going) {
            arcs = 1;
            postDelayed(nextFrame, FRAME_MS);
        } else {
            arcs = 3;
        }
        invalidate();
    }

    public void setRight(boolean right) {
        this.right = right;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching dropped the pending frame, so a view that comes back while still going has to
        // post it again.
        if (going) {
            removeCallbacks(nextFrame);
            postDelayed(nextFrame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        canvas.save();
        if (right) {
            // Mirrors about the view's centre, so the waves point left.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        // The waves point right from a dot near the left edge.
        float cx = getPaddingLeft() + (width - size) / 2f + size * 0.15f;
        float cy = getPaddingTop() + height / 2f;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, size * 0.08f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.09f);
        for (int i = 1; i <= arcs; i++) {
            // Radii are 0.30, 0.55 and 0.80 of size; with size 100 the dot has radius 8 and the
            // strokes are 9 wide.
            float radius = size * (0.05f + 0.25f * i);
            arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // A 90-degree sweep from -45 degrees gives a quarter arc centred on the positive x
            // axis, to the right of the dot.
            canvas.drawArc(arcBounds, -45f, 90f, false, paint);
        }
        canvas.restore();
    }
}
