/*
 * An image view that shows a bitmap drawable as a circle. For a BitmapDrawable, onDraw builds a
 * new circular copy of the bitmap on every draw and stretches it over the whole view. Any other
 * drawable, or none, gets the normal ImageView drawing. The one shared Paint carries a transfer
 * mode out of makeRoundBitmap, so onDraw resets it before its own draw.
 */
package com.prisadex.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class XCRoundImageView extends AppCompatImageView {

    private Paint paint;

    public XCRoundImageView(Context context) {
        this(context, null);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    /**
     * Draws an opaque circle, then draws the bitmap in SRC_IN mode so only pixels inside the
     * circle survive and the rest stay transparent.
     */
    private Bitmap makeRoundBitmap(Bitmap bitmap, int corner) {
        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The radius is half the shorter side, with integer division. A 200x100 bitmap gets a
        // circle centred at (100,50) with radius 50, so the left and right ends become
        // transparent.
        canvas.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, Math.min(bitmap.getWidth(), bitmap.getHeight())/2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable paramDrawable = getDrawable();
        if ((paramDrawable != null) && (paramDrawable instanceof BitmapDrawable)) {
            Bitmap localBitmap = makeRoundBitmap(((BitmapDrawable) paramDrawable).getBitmap(),14);
            Rect localRect1 = new Rect(0, 0, localBitmap.getWidth(), localBitmap.getHeight());
            Rect localRect2 = new Rect(0, 0, getWidth(), getHeight());
            // Clears the SRC_IN mode left on the shared paint; without this the final draw would
            // composite against the view's canvas.
            paint.reset();
            // The destination is the full view size, so scaleType and padding do not affect this
            // path.
            canvas.drawBitmap(localBitmap, localRect1, localRect2, paint);
            return;
        }
        super.onDraw(canvas);
    }
}
