// Stand-in for XCL-Charts' org.xclcharts.view.GraphicalView (not served by the registries here):
// the base view of a chart. Each draw of the view renders the chart onto its canvas.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public abstract class GraphicalView extends View {
    /** Up to this many steps between 0 and the axis maximum. */
    private static final int MAX_AXIS_STEPS = 5;

    protected Context context;

    public GraphicalView(Context context) {
        super(context);
        this.context = context;
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GraphicalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /** Draws the chart. */
    public abstract void render(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /**
     * A value axis from 0 that holds maxValue: returns {axisMax, step}, the step a round number
     * (1, 2 or 5 times a power of ten, at least 1) giving at most five steps, and axisMax the
     * first multiple of the step at or above maxValue (one step when maxValue is 0 or less).
     * For example 9 gives {10, 2}, 37 gives {40, 10}, 120 gives {150, 50}.
     */
    protected double[] calcAxisRange(double maxValue) {
        if (!(maxValue > 0)) {
            return new double[]{1, 1};
        }
        double rough = maxValue / MAX_AXIS_STEPS;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double step;
        if (rough <= magnitude) {
            step = magnitude;
        } else if (rough <= 2 * magnitude) {
            step = 2 * magnitude;
        } else if (rough <= 5 * magnitude) {
            step = 5 * magnitude;
        } else {
            step = 10 * magnitude;
        }
        step = Math.max(1, step);
        double axisMax = Math.ceil(maxValue / step) * step;
        return new double[]{axisMax, step};
    }
}
