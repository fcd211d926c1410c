// Part of the XCL-Charts stand-in (not served by the registries here): the value (Y) axis, from 0
// to its maximum in steps; a tick, label and grid line at every step.
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class DataAxis extends Axis {
    /** Turns a tick value (as text) into its label. */
    public interface LabelFormatter {
        String textFormatter(String value);
    }

    double axisMax = 100;
    double axisSteps = 10;
    LabelFormatter labelFormatter;

    public void setAxisMax(double max) {
        axisMax = max;
    }

    /** The value between two ticks. */
    public void setAxisSteps(double steps) {
        axisSteps = steps;
    }

    public void setLabelFormatter(LabelFormatter formatter) {
        labelFormatter = formatter;
    }

    String formatLabel(double value) {
        String text = String.valueOf(value);
        return labelFormatter == null ? text : labelFormatter.textFormatter(text);
    }

    /** The tick values: 0, step, 2 step, ... up to the maximum. */
    public List<Double> tickValues() {
        List<Double> values = new ArrayList<>();
        if (axisSteps <= 0 || axisMax <= 0) {
            values.add(0d);
            return values;
        }
        int count = (int) Math.round(axisMax / axisSteps);
        for (int i = 0; i <= count; i++) {
            values.add(Math.min(i * axisSteps, axisMax));
        }
        return values;
    }

    /** The y of value in the plot (0 at the bottom, the maximum at the top). */
    public float valueToY(double value, RectF plot) {
        if (axisMax <= 0) {
            return plot.bottom;
        }
        return (float) (plot.bottom - value / axisMax * plot.height());
    }

    /** The axis line along the plot's left edge, its tick marks and labels to the left. */
    public void draw(Canvas canvas, RectF plot) {
        if (axisLineVisible) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, axisPaint);
        }
        Paint.FontMetrics fm = tickLabelPaint.getFontMetrics();
        for (double value : tickValues()) {
            float y = valueToY(value, plot);
            float x = plot.left;
            if (tickMarksVisible) {
                canvas.drawLine(x - tickMarksLength, y, x, y, tickMarksPaint);
                x -= tickMarksLength;
            }
            if (tickLabelsVisible) {
                Paint.Align align = tickLabelPaint.getTextAlign();
                tickLabelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(formatLabel(value), x - tickLabelMargin, y - (fm.ascent + fm.descent) / 2, tickLabelPaint);
                tickLabelPaint.setTextAlign(align);
            }
        }
    }
}
