// Part of the XCL-Charts stand-in (not served by the registries here): the grid behind the plot;
// horizontal lines sit at the value axis' steps and are hidden until shown.
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {
    final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    XEnum.LineStyle horizontalLineStyle = XEnum.LineStyle.SOLID;
    boolean horizontalLinesVisible;

    public PlotGrid() {
        horizontalLinePaint.setColor(Color.LTGRAY);
        horizontalLinePaint.setStrokeWidth(1f);
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }

    public void setHorizontalLineStyle(XEnum.LineStyle style) {
        horizontalLineStyle = style;
    }

    public void showHorizontalLines() {
        horizontalLinesVisible = true;
    }

    /** A line across the plot at every tick of the value axis, dashed for LineStyle.DASH. */
    public void draw(Canvas canvas, RectF plot, DataAxis dataAxis) {
        if (!horizontalLinesVisible) {
            return;
        }
        horizontalLinePaint.setPathEffect(horizontalLineStyle == XEnum.LineStyle.DASH
                ? new DashPathEffect(new float[]{10f, 6f}, 0f) : null);
        for (double value : dataAxis.tickValues()) {
            float y = dataAxis.valueToY(value, plot);
            canvas.drawLine(plot.left, y, plot.right, y, horizontalLinePaint);
        }
    }
}
