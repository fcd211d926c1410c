// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's layout names: the picker in the colour dialog.
// The project's ColorWheelView picks hue and saturation; a brightness slider and an alpha slider
// (platform SeekBars, each hidden unless enabled) complete the colour, which goes to the
// observers on every change.
package com.quanenia.zealfidolphin.views.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.core.ui.views.colorpicker.ColorEmitter;
import app.core.ui.views.colorpicker.ColorObserver;
import app.core.ui.views.colorpicker.ColorSource;

public class ColorPickerView extends LinearLayout implements ColorSource {
    private final ColorWheelView wheel;
    private final SeekBar brightnessSlider;
    private final SeekBar alphaSlider;
    private final ColorEmitter emitter = new ColorEmitter();

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        wheel = new ColorWheelView(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        brightnessSlider = newSlider(context);
        alphaSlider = newSlider(context);
        brightnessSlider.setVisibility(GONE);
        alphaSlider.setVisibility(GONE);

        wheel.subscribe((color, fromUser, shouldPropagate) -> emitColor(fromUser, shouldPropagate));
    }

    private SeekBar newSlider(Context context) {
        SeekBar slider = new SeekBar(context);
        slider.setMax(255);
        slider.setProgress(255);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                emitColor(fromUser, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return slider;
    }

    /** The wheel's hue and saturation, the brightness slider's value and the alpha slider's alpha. */
    private int currentColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(wheel.getColor(), hsv);
        hsv[2] = brightnessSlider.getVisibility() == VISIBLE ? brightnessSlider.getProgress() / 255f : 1f;
        int alpha = alphaSlider.getVisibility() == VISIBLE ? alphaSlider.getProgress() : 255;
        return Color.HSVToColor(alpha, hsv);
    }

    private void emitColor(boolean fromUser, boolean shouldPropagate) {
        emitter.emit(currentColor(), fromUser, shouldPropagate);
    }

    /** Shows the wheel, brightness and alpha of color. */
    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        brightnessSlider.setProgress(Math.round(hsv[2] * 255));
        alphaSlider.setProgress(Color.alpha(color));
        hsv[2] = 1f;
        wheel.setColor(Color.HSVToColor(hsv), true);
    }

    public void setEnabledBrightness(boolean enable) {
        brightnessSlider.setVisibility(enable ? VISIBLE : GONE);
        emitColor(false, true);
    }

    public void setEnabledAlpha(boolean enable) {
        alphaSlider.setVisibility(enable ? VISIBLE : GONE);
        emitColor(false, true);
    }

    @Override
    public void subscribe(ColorObserver observer) {
        emitter.subscribe(observer);
    }

    @Override
    public void unsubscribe(ColorObserver observer) {
        emitter.unsubscribe(observer);
    }

    @Override
    public int getColor() {
        return emitter.getColor();
    }
}
