// Part of the XCL-Charts stand-in (not served by the registries here): what the value (Y) axis
// and the category (X) axis share: their line, tick marks and tick labels, each with its paint
// and shown or hidden.
package app.chart.plot;

import android.graphics.Color;
import android.graphics.Paint;

public class Axis {
    final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean axisLineVisible = true;
    boolean tickMarksVisible = true;
    boolean tickLabelsVisible = true;
    float tickMarksLength = 10f;
    float tickLabelMargin = 10f;

    Axis() {
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(1f);
        tickMarksPaint.setColor(Color.BLACK);
        tickMarksPaint.setStrokeWidth(1f);
        tickLabelPaint.setColor(Color.BLACK);
        tickLabelPaint.setTextSize(22f);
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public void showAxisLine() {
        axisLineVisible = true;
    }

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    public void showTickMarks() {
        tickMarksVisible = true;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void hideTickLabels() {
        tickLabelsVisible = false;
    }

    public void setTickMarksLength(int length) {
        tickMarksLength = length;
    }

    /** Space between the tick marks' end and the labels. */
    public void setTickLabelMargin(int margin) {
        tickLabelMargin = margin;
    }
}
