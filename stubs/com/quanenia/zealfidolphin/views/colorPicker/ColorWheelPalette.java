// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: the hue/saturation wheel
// under ColorWheelView's selector, at full brightness. Hue turns counterclockwise from the right
// (0) through up (90), left (180) and down (270); saturation grows from the white centre to the
// rim, matching ColorWheelView's colorAt.
package com.quanenia.zealfidolphin.views.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

public class ColorWheelPalette extends View {
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelPalette(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(contentWidth, contentHeight) * 0.5f;
        if (radius <= 0) {
            return;
        }
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;

        // A sweep gradient turns clockwise on screen, so hue falls from 360 to 0 along it.
        int[] hues = new int[13];
        float[] hsv = {0f, 1f, 1f};
        for (int i = 0; i < hues.length; i++) {
            hsv[0] = (360f - i * 30f) % 360f;
            hues[i] = Color.HSVToColor(hsv);
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        canvas.drawCircle(centerX, centerY, radius, huePaint);

        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);
    }
}
