// Part of the XCL-Charts stand-in (not served by the registries here): the category (X) axis,
// one tick and label per category.
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CategoryAxis extends Axis {

    /** Where count categories sit along the plot's bottom: evenly from its left to its right edge. */
    public List<AxisPoint> points(int count, RectF plot) {
        List<AxisPoint> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float x = count == 1 ? plot.centerX() : plot.left + i * plot.width() / (count - 1);
            points.add(new AxisPoint(x, plot.bottom));
        }
        return points;
    }

    /** The axis line along the plot's bottom edge, a tick mark and label below each point. */
    public void draw(Canvas canvas, RectF plot, List<String> labels, List<AxisPoint> points) {
        if (axisLineVisible) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, axisPaint);
        }
        float labelTop = plot.bottom + tickLabelMargin;
        if (tickMarksVisible) {
            labelTop += tickMarksLength;
        }
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).x;
            if (tickMarksVisible) {
                canvas.drawLine(x, plot.bottom, x, plot.bottom + tickMarksLength, tickMarksPaint);
            }
            if (tickLabelsVisible && labels != null && i < labels.size() && labels.get(i) != null) {
                canvas.drawText(labels.get(i), x, labelTop - tickLabelPaint.ascent(), tickLabelPaint);
            }
        }
    }
}
