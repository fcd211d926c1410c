/*
 * Draws one line of text that, once it is measured wider than the view, slides left until its
 * right end meets the view's right edge, then reports to a
 * VerticalScrollTextSwicher.ScrollCallback. setup must run first: it fixes the paint, widths and
 * offsets, then posts a check two seconds later that either starts scrolling or tells the callback
 * at once that no scroll is needed. onDraw moves the text two pixels per frame while scrolling,
 * and clicks toggle scrolling on and off.
 */
package com.quanenia.common.views.textScroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView implements View.OnClickListener{
    public static final String TAG = MarqueeText.class.getSimpleName();

    public boolean scrolling = false;    //是否需要滚动
    private float textWidth = 0;         //文字宽度
    private float viewWidth = 0;         //view宽度
    private float scrollOffset = 0;      //滚动位移
    private float baseline = 0;          //文字在控件中的基线
    private float startX = 0;            //开始绘制的x坐标
    private float loopOffset = 0;        //循环的位移，即文字超出控件宽度的宽度
    private Paint paint = null; 		 //画笔

    private String text = "";            //显示的文字
    private int textColor;               //字体颜色
    private int textSize;                //文字大小

    private WindowManager windowManager;
    private VerticalScrollTextSwicher.ScrollCallback callback;
    private final Handler handler = new Handler();
    private Runnable pendingCheck;

    public static float getTextWidth(MarqueeText marqueeText) {
        return marqueeText.textWidth;
    }

    public static float setLoopOffset(MarqueeText marqueeText, float loopOffset) {
        marqueeText.loopOffset = loopOffset;
        return marqueeText.loopOffset;
    }

    public MarqueeText(Context context) {
        super(context);

        setupClickListener();
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupClickListener();
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setupClickListener();
    }

    private void setupClickListener(){
        setOnClickListener(this);
    }

    /**
     * Calling this again is allowed: any running scroll is stopped and an unrun width check is
     * removed before a new one is posted, so only the latest text's check fires.
     */
    public void setup(final WindowManager windowManager, final String text, int textColor, int textSize, final VerticalScrollTextSwicher.ScrollCallback scrollCallback) {
        this.callback = scrollCallback;
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.windowManager = windowManager;
        this.paint = super.getPaint();
        // textSize is taken as sp and scaled to pixels; the paint is the view's own, so the
        // measured width and the baseline from getTextSize both use this pixel size.
        this.paint.setTextSize((float)textSize * this.getResources().getDisplayMetrics().scaledDensity);
        this.textWidth = this.paint.measureText(this.text);
        this.viewWidth = this.getWidth();
        if(this.viewWidth == 0.0F && windowManager != null){  //解决初始化无法获取view宽度问题
            this.viewWidth = (float)windowManager.getDefaultDisplay().getWidth();
        }

        // Equal scrollOffset and startX make the first drawn x equal 0, so the text starts at the
        // left edge; loopOffset is replaced once the delayed check knows the real width.
        this.scrollOffset = this.textWidth;
        this.startX = this.textWidth;
        this.loopOffset = this.textWidth;
        this.paint = this.getPaint();
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setColor(textColor);
        this.baseline = this.getTextSize() + this.getPaddingTop();

        stopScroll();
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Read two seconds after setup so layout has produced a width; for text 500 px
                // wide in a 300 px view the overflow loopOffset becomes 200.
                int measuredWidth = MarqueeText.this.getMeasuredWidth();
                if(getTextWidth(MarqueeText.this) > (float)measuredWidth) {
                    MarqueeText.setLoopOffset(MarqueeText.this, getTextWidth(MarqueeText.this) - (float)measuredWidth);
                    MarqueeText.this.startScroll();

                }else{
                    // Text that fits never scrolls, and the callback is told with 3000 instead of
                    // the 2000 sent after a finished scroll.
                    scrollCallback.onScrollEnd(true, 3000);
                }
            }
        };
        handler.postDelayed(pendingCheck, 2000L);
    }

    public void startScroll() {
        this.scrolling = true;
        this.invalidate();
    }

    public void stopScroll() {
        this.scrolling = false;
        this.invalidate();
    }


    @Override
    public void onClick(View view) {
        if(this.scrolling) {
            this.stopScroll();
        } else {
            this.startScroll();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.text != null && this.text.length() != 0) {
            canvas.drawText(this.text, this.startX - this.scrollOffset, this.baseline, this.paint);
            if(!this.scrolling) {
                this.invalidate();
            } else {
                this.scrollOffset += 2.0f;
                // With textWidth 500 and loopOffset 200, scrollOffset runs from 500 to 700 in 100
                // frames, leaving the text drawn at x = -200 so its right end sits at 300, the
                // view's edge.
                if(this.scrollOffset - this.textWidth >= this.loopOffset && this.scrolling) {
                    this.stopScroll();
                    callback.onScrollEnd(true, 2000);

                } else {
                    this.invalidate();
                }
            }
        }
    }
}
