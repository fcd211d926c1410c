// Part of the XCL-Charts stand-in (not served by the registries here): the plot's rectangle,
// filled white unless its background is hidden.
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class PlotArea {
    final Paint backgroundPaint = new Paint();
    boolean backgroundVisible = true;

    public PlotArea() {
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void hideBackground() {
        backgroundVisible = false;
    }

    public void draw(Canvas canvas, RectF plot) {
        if (backgroundVisible) {
            canvas.drawRect(plot, backgroundPaint);
        }
    }
}
