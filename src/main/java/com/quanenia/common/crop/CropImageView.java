/*
 * Draws a bitmap scaled to fit the padded area, dims everything outside a crop frame, and moves or
 * resizes that frame with touch drags without letting it leave the drawn image. layoutImage
 * computes the shared scale, imageRect and cropRect, and it runs whenever the bitmap, the square
 * mode or the view size changes. onDraw paints from those two rects. onTouchEvent sends drags to
 * moveFrame or resizeFrame. getCroppedImage divides the frame's view coordinates by scale to cut
 * from the original bitmap. Any re-layout puts the frame back in its initial centred position,
 * dropping the user's adjustments.
 */
package com.quanenia.common.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted into the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging a corner resizes it; the frame always stays on the image. With a fixed square the
 * frame keeps equal sides. getCroppedImage cuts the framed part out of the original bitmap.
 */
public class CropImageView extends View {
    /**
     * Semi-transparent black painted over the area outside the frame.
     */
    private static final int DIM_COLOR = 0x99000000;
    /**
     * The initial frame is this share of the shown image's width and height: a 400x200 shown image
     * gets a 320x160 frame, or 160x160 in square mode.
     */
    private static final float INITIAL_FRAME = 0.8f;
    /**
     * Half the side of the square touch zone around each corner, in dp; findCorner converts it
     * with the display density on every call.
     */
    private static final float CORNER_TOUCH_DP = 24f;
    /**
     * Smallest side resizeFrame allows, in dp.
     */
    private static final float MIN_FRAME_DP = 48f;

    /**
     * ACTION_DOWN picks the mode, and it holds until ACTION_UP or ACTION_CANCEL resets it to
     * MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    private Bitmap bitmap;
    private boolean fixedSquare;
    /**
     * View pixels per bitmap pixel; layoutImage sets it, and it stays 1 until a bitmap has been
     * laid out.
     */
    private float scale = 1f;
    /**
     * Where the bitmap is drawn, in view coordinates; empty while there is no bitmap or no room.
     */
    private final RectF imageRect = new RectF();
    /**
     * The frame in view coordinates; moveFrame and resizeFrame clamp it to imageRect.
     */
    private final RectF cropRect = new RectF();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int touchMode = MODE_NONE;
    /** The corner held while resizing: 0 top left, 1 top right, 2 bottom right, 3 bottom left. */
    private int heldCorner;
    /**
     * Previous touch position, so moveFrame gets the change since the last event rather than since
     * the press.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dimPaint.setColor(DIM_COLOR);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The new bitmap gets a fresh fit and a fresh centred frame.
        layoutImage();
        invalidate();
    }

    public void setFixedSquare(boolean fixedSquare) {
        this.fixedSquare = fixedSquare;
        // Re-laying out applies the square rule at once, at the cost of the frame the user had
        // set.
        layoutImage();
        invalidate();
    }

    /** The part of the original bitmap inside the frame, or null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        // View to bitmap coordinates: with scale 0.5 and imageRect.left 100, a frame left of 150
        // maps to bitmap x 100. The clamp keeps rounding from landing outside the bitmap.
        int left = clamp(Math.round((cropRect.left - imageRect.left) / scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) / scale), 0, bitmap.getHeight() - 1);
        // At least 1 pixel, and no wider than what remains right of left, so createBitmap never
        // reaches past the bitmap's edge.
        int width = clamp(Math.round(cropRect.width() / scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() / scale), 1, bitmap.getHeight() - top);
        // Rounding can leave a square frame's sides a pixel apart, so both take the smaller value.
        if (fixedSquare) {
            width = height = Math.min(width, height);
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image and resets the frame.
        layoutImage();
    }

    /** Fits the bitmap into the view, centred, and puts the frame in the middle of it. */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The empty rects make onDraw, onTouchEvent and getCroppedImage return early.
        if (bitmap == null || width <= 0 || height <= 0) {
            imageRect.setEmpty();
            cropRect.setEmpty();
            return;
        }
        // The smaller ratio makes the whole bitmap fit. For example, a 400x300 area and an 800x400
        // bitmap give min(0.5, 0.75) = 0.5, so the image shows at 400x200 with (300 - 200) / 2 =
        // 50 px above it.
        scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float shownWidth = bitmap.getWidth() * scale;
        float shownHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - shownWidth) / 2f;
        float top = getPaddingTop() + (height - shownHeight) / 2f;
        imageRect.set(left, top, left + shownWidth, top + shownHeight);

        float frameWidth = shownWidth * INITIAL_FRAME;
        float frameHeight = shownHeight * INITIAL_FRAME;
        // The shorter side wins, so the square still fits inside the image.
        if (fixedSquare) {
            frameWidth = frameHeight = Math.min(frameWidth, frameHeight);
        }
        float centerX = imageRect.centerX();
        float centerY = imageRect.centerY();
        cropRect.set(centerX - frameWidth / 2f, centerY - frameHeight / 2f,
                centerX + frameWidth / 2f, centerY + frameHeight / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // Everything outside the frame is dimmed.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        // The side strips span only the frame's height, so they don't overlap the top and bottom
        // strips and darken those parts twice.
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        // The outline is drawn last so it sits above the dimming.
        canvas.drawRect(cropRect, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the interior, so a press near a corner resizes even
                // when it also falls inside the frame.
                heldCorner = findCorner(x, y);
                if (heldCorner >= 0) {
                    touchMode = MODE_RESIZE;
                } else if (cropRect.contains(x, y)) {
                    touchMode = MODE_MOVE;
                } else {
                    touchMode = MODE_NONE;
                }
                lastX = x;
                lastY = y;
                if (touchMode != MODE_NONE && getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once it has started on
                    // the frame.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a press outside the frame means Android sends no further
                // events of that gesture to this view.
                return touchMode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchMode == MODE_RESIZE) {
                    resizeFrame(x, y);
                }
                // Updated in resize mode too, although resizeFrame uses the absolute position, so
                // a later mode sees a correct last point.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private int findCorner(float x, float y) {
        // A touch counts when it is within reach on both axes, so each zone is a square around the
        // corner.
        float reach = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {
                {cropRect.left, cropRect.top},
                {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom},
                {cropRect.left, cropRect.bottom}};
        // When zones overlap on a small frame, the lower index wins, starting with the top left.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return -1;
    }

    private void moveFrame(float dx, float dy) {
        // Each delta is clamped so the frame stops at the image edge: a frame 10 px from the
        // image's left edge dragged by -30 moves only -10.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** Moves the held corner to (x, y); the opposite corner stays where it is. */
    private void resizeFrame(float x, float y) {
        float minSize = MIN_FRAME_DP * getResources().getDisplayMetrics().density;
        // Corners 0 and 3 lie on the left edge, and 0 and 1 on the top edge; the anchor is the
        // corner opposite the held one.
        boolean left = heldCorner == 0 || heldCorner == 3;
        boolean top = heldCorner == 0 || heldCorner == 1;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        // The largest size the frame may have from the anchor towards the held corner.
        float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // Math.abs means a finger dragged past the anchor still grows the frame on the held
        // corner's side instead of flipping it.
        float width = Math.max(minSize, Math.min(maxWidth, Math.abs(x - anchorX)));
        float height = Math.max(minSize, Math.min(maxHeight, Math.abs(y - anchorY)));
        if (fixedSquare) {
            // Takes the larger side, limited by the room on the tighter axis: width 120, height
            // 90, maxWidth 200 and maxHeight 100 give 100.
            width = height = Math.min(Math.max(width, height), Math.min(maxWidth, maxHeight));
        }
        // Rebuilt from the anchor, so only the held corner moves.
        cropRect.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
    }
}
