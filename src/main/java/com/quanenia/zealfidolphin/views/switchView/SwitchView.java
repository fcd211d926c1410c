/*
 * Draws a toggle switch: a rounded rectangle filled with one color when checked and another when
 * not, with a round knob that slides between the two ends. Colors, radii, the knob gap and the
 * starting state come from XML attributes in init or from the setters. A click, or setChecked with
 * a different state, starts a short ValueAnimator whose evaluator computes the knob's x from the
 * current state; each frame stores that x and redraws, and only when the animation ends is checked
 * flipped and the listener told. Drawing relies on onSizeChanged having created the background
 * bounds and placed the knob at rest.
 */
package com.quanenia.zealfidolphin.views.switchView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanenia.zealfidolphin.R;

public class SwitchView extends View {

    /**
     * 滑块动画结束监听器
     */
    private SwitchEndListener switchEndListener;

    /**
     * 选中后背景色
     */
    private int selectColor = Color.parseColor("#5693FF");

    /**
     * 开关未选中背景色
     */
    private int bgColor = Color.parseColor("#D6D6D6");

    /**
     * 开关圆角半径
     */
    private int shapeRadius = 25;

    /**
     * 滑块颜色
     */
    private int switchColor = Color.parseColor("#FFFFFF");

    /**
     * 圆形滑块半径
     */
    private int switchRadius = 20;

    /**
     * 滑块距离背景的宽度
     */
    private int switchLineWidth = 2;

    /**
     * 滑块状态
     */
    private boolean checked = true;

    /**
     * 画笔
     */
    private Paint backgroundPaint, switchPaint;

    /**
     * 背景矩形
     */
    private RectF bounds;

    /**
     * 宽高
     */
    private float width, height;



    /**
     * 滑块的位置
     */
    private float knobX;

    /**
     * 动画执行器
     */
    private ValueAnimator animator;

    /**
     * Chains to the three-argument constructor with null attributes, so init skips attribute
     * parsing and the field defaults stay in effect.
     */
    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr); // 初始化操作
    }

    /**
     * 初始化操作
     * @param context 上下文
     * @param attrs  属性
     */
    private void init(final Context context, final AttributeSet attrs, int defStyleAttr){

        //解析属性
        if(context != null && attrs != null){
            // 获取属性配置的TypeArray
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, 0);
            // 获取Bg_color属性
            bgColor = typedArray.getColor(0, bgColor);
            // 获取Bg_select_color属性
            selectColor = typedArray.getColor(1, selectColor);
            // 获取bg_shape_radius属性
            shapeRadius = typedArray.getDimensionPixelSize(2, shapeRadius);
            // 获取Switch_color属性
            switchColor = typedArray.getColor(4, switchColor);
            // 获取Switch_radius属性
            switchRadius = typedArray.getDimensionPixelSize(6, switchRadius);
            switchRadius = typedArray.getDimensionPixelSize(6, switchRadius);

            // Pixel gap between the knob edge and the background edge; together with the knob
            // radius it sets how far from each end the knob rests.
            switchLineWidth = typedArray.getDimensionPixelSize(5, switchLineWidth);

            // Starting state; like the getters above, this keeps the current field value when the
            // attribute is not set in XML, and the indices are positions in the SwitchView
            // styleable array.
            checked = typedArray.getBoolean(3, checked);
            // The array must not be read after recycling, so every attribute is read before this
            // call.
            typedArray.recycle(); // 回收
        }

        backgroundPaint = new Paint(); // 背景画笔
        backgroundPaint.setAntiAlias(true); // 抗锯齿
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Initial fill matches the starting state; onDraw picks the color again on every frame
        // anyway.
        backgroundPaint.setColor(checked ? selectColor : bgColor);

        switchPaint = new Paint(); // 滑块画笔
        switchPaint.setAntiAlias(true); // 抗锯齿
        switchPaint.setStyle(Paint.Style.FILL);
        switchPaint.setColor(switchColor);

        // 动画控制
        animator = ValueAnimator.ofObject((fraction, startValue, endValue) -> computeKnobPosition(fraction, startValue, endValue), 0, 1.f);
        // The evaluator ignores the 0 and 1f bounds and turns the raw fraction into a knob x based
        // on the current state, so the same animator serves both directions; a 10 ms duration
        // makes the slide nearly instant.
        animator.setDuration(10);
        // Each frame copies the evaluated x into knobX and requests a redraw.
        animator.addUpdateListener(animation -> updateKnobPosition(animation));
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator arg0) {}

            @Override
            public void onAnimationEnd(Animator arg0) {
                // checked changes only here, after the slide finishes, so the background keeps its
                // old color during the animation and the listener receives the state just reached.
                checked = !checked;
                if(SwitchView.this.switchEndListener != null)
                switchEndListener.onSwitchEnd(checked);

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {}

            @Override
            public void onAnimationStart(Animator arg0) {}
        });
        // Tapping anywhere on the view requests the opposite state through setChecked, so it obeys
        // the same running-animation check.
        setOnClickListener(view -> onSwitchClicked(view));
    }

    /** 计算滑块位置*/
    private Object computeKnobPosition(float fraction, Object startValue, Object endValue) {
        // Knob centre runs between min = radius + gap and width - min. Example: width 100, radius
        // 20, gap 2 gives min 22 and travel 100 - 44 = 56; while checked, fraction 0 yields 22 +
        // 56 = 78 (right end) and fraction 1 yields 22, and the unchecked case runs the other way.
        return (switchRadius + switchLineWidth) + (width - (switchRadius + switchLineWidth) * 2) * (checked ? 1 - fraction : fraction);
    }

    private void updateKnobPosition(ValueAnimator animation) {
        knobX = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void onSwitchClicked(View view) {
        setChecked(!checked);
    }

    public boolean isChecked(){
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color follows checked at draw time, so a state flip at the animation end or a color
        // setter shows on the next frame.
        backgroundPaint.setColor(checked ? selectColor : bgColor);
        canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, backgroundPaint);
        // The knob is vertically centred; its x comes from onSizeChanged at rest or from the
        // animator while moving.
        canvas.drawCircle(knobX, height / 2, switchRadius, switchPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //view宽高
        width = w;
        height = h;

        bounds = new RectF(0, 0, width, height);
        // Rest position is the right end when checked and the left end when not, the same value
        // the evaluator gives at fraction 0 for that state, so an animation starts without a jump.
        knobX = checked ? (width - switchRadius - switchLineWidth) : (switchRadius + switchLineWidth);
    }

    /**
     * 设置未选中的背景颜色
     * @param bg_color 背景颜色
     */
    public void setBg_color(int bg_color) {
        bgColor = bg_color;
        if (!checked) {
            backgroundPaint.setColor(bg_color);
        }
        invalidate();
    }

    /**
     * 设置选中的背景颜色
     * @param bg_select_color 背景颜色
     */
    public void setBg_select_color(int bg_select_color) {
        selectColor = bg_select_color;
        if (checked) {
            backgroundPaint.setColor(bg_select_color);
        }
        invalidate();
    }

    /**
     * 设置背景圆角的大小
     * @param bg_shape_radius 背景圆角的大小
     */
    public void setBg_shape_radius(int bg_shape_radius) {
        this.shapeRadius = bg_shape_radius;
        invalidate();
    }

    /**
     * 设置滑块的状态
     * @param checked 滑块的状态
     */
    public void setChecked(boolean checked) {
        // While a toggle is running, further requests are dropped rather than queued.
        if (animator.isRunning()) return;
        // Only a request that differs from the current state starts the slide; the end listener
        // then flips checked, so asking for the current state does nothing.
        if ((this.checked && !checked) || (!this.checked && checked)) {
            animator.start();
        }
    }

    /**
     * 设置滑块动画结束监听器
     * @param switchEndListener 滑块动画结束监听器
     */
    public void setSwitchEndListener(SwitchEndListener switchEndListener){
        this.switchEndListener = switchEndListener;
    }

    /**
     * 设置滑块的颜色
     * @param switch_color 颜色
     */
    public void setSwitch_color(int switch_color) {
        switchColor = switch_color;
        switchPaint.setColor(switch_color);
        invalidate();
    }

    /**
     * 设置滑块与背景的宽度
     * @param switch_line_width 宽度
     */
    public void setSwitch_line_width(int switch_line_width) {
        // Read by the evaluator on the next toggle; the resting knobX set in onSizeChanged is not
        // recalculated here.
        this.switchLineWidth = switch_line_width;
    }

    /**
     * 设置滑块的半径
     * @param switch_radius 半径
     */
    public void setSwitch_radius(int switch_radius) {
        this.switchRadius = switch_radius;
        invalidate();
    }

    //关于切换时间的动画监听
    public interface SwitchEndListener{
        /**
         * Called from onAnimationEnd with the state reached after the toggle.
         */
        void onSwitchEnd(boolean isOpen);
    }
}
