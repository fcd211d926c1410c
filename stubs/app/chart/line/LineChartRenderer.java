// Part of the XCL-Charts stand-in (not served by the registries here): draws a line chart on a
// Canvas: within the chart range less the padding lies the plot; the value axis runs up its left
// edge from 0 to the axis maximum, the categories sit evenly along its bottom edge, and each
// series is drawn through the points (category x, value y) it is given.
package app.chart.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.chart.plot.AxisPoint;
import app.chart.plot.CategoryAxis;
import app.chart.plot.DataAxis;
import app.chart.plot.PlotArea;
import app.chart.plot.PlotGrid;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChartRenderer {
    /** Turns a point's value into the label drawn at it. */
    public interface ItemLabelFormatter {
        String doubleFormatter(Double value);
    }

    private final DataAxis dataAxis = new DataAxis();
    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final PlotGrid plotGrid = new PlotGrid();
    private final PlotArea plotArea = new PlotArea();

    private List<String> categories = Collections.emptyList();
    private List<LineChartData> dataSource = Collections.emptyList();
    private ItemLabelFormatter itemLabelFormatter;

    private float left, top, width, height;
    private boolean rangeSet;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;

    private final RectF plot = new RectF();
    private List<AxisPoint> categoryAxisPoints = new ArrayList<>();

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public PlotArea getPlotArea() {
        return plotArea;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories == null ? Collections.<String>emptyList() : categories;
    }

    public void setDataSource(List<LineChartData> dataSource) {
        this.dataSource = dataSource == null ? Collections.<LineChartData>emptyList() : dataSource;
    }

    /** The label formatter of the points' values (labels are drawn only for series that show them). */
    public void setItemLabelFormatter(ItemLabelFormatter formatter) {
        this.itemLabelFormatter = formatter;
    }

    /** No X axis line along the bottom of the plot. */
    public void hideXAxisLine() {
        categoryAxis.hideAxisLine();
    }

    /** The chart is drawn as it is: it is never panned. */
    public void disablePanMode() {
    }

    /** The chart is drawn as it is: it is never zoomed. */
    public void disableScale() {
    }

    /** Where the chart is drawn in the view, unless setChartRange gives a range of its own. */
    public void setSize(int w, int h) {
        if (!rangeSet) {
            left = 0;
            top = 0;
            width = w;
            height = h;
        }
    }

    public void setChartRange(float startX, float startY, float width, float height) {
        this.left = startX;
        this.top = startY;
        this.width = width;
        this.height = height;
        rangeSet = true;
    }

    /** Space inside the chart range around the plot (for the axes' labels). */
    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public float getHeight() {
        return height;
    }

    /** The categories' places on the X axis at the last render. */
    public List<AxisPoint> getCategoryAxisPoints() {
        return categoryAxisPoints;
    }

    /** The y of value in the plot of the last render. */
    public float getValueY(double value) {
        return dataAxis.valueToY(value, plot);
    }

    public boolean render(Canvas canvas) {
        plot.set(left + paddingLeft, top + paddingTop, left + width - paddingRight, top + height - paddingBottom);
        categoryAxisPoints = categoryAxis.points(categories.size(), plot);

        plotArea.draw(canvas, plot);
        plotGrid.draw(canvas, plot, dataAxis);
        dataAxis.draw(canvas, plot);
        categoryAxis.draw(canvas, plot, categories, categoryAxisPoints);
        for (LineChartData line : dataSource) {
            drawLine(canvas, line);
        }
        return true;
    }

    private void drawLine(Canvas canvas, LineChartData line) {
        List<Double> values = line.getDataSet();
        if (values == null) {
            return;
        }
        int count = Math.min(values.size(), categoryAxisPoints.size());
        Path path = new Path();
        Paint paint = line.getLinePaint();
        for (int i = 0; i < count; i++) {
            Double value = values.get(i);
            float x = categoryAxisPoints.get(i).x;
            float y = getValueY(value == null ? 0 : value);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        if (line.getDotStyle() != XEnum.DotStyle.HIDE) {
            paint.setStyle(Paint.Style.FILL);
            float radius = Math.max(paint.getStrokeWidth() * 2, 4f);
            for (int i = 0; i < count; i++) {
                Double value = values.get(i);
                canvas.drawCircle(categoryAxisPoints.get(i).x, getValueY(value == null ? 0 : value), radius, paint);
            }
        }
        paint.setStyle(style);
    }
}
