// Part of the XCL-Charts stand-in (not served by the registries here): one line series: its key,
// its values (one per category) and the paint it is drawn with.
package app.chart.line;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineChartData {
    private final String key;
    private final List<Double> dataSet;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;

    public LineChartData(String key, List<Double> dataSet, int color) {
        this.key = key;
        this.dataSet = dataSet;
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
    }

    public String getKey() {
        return key;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    /** Width of the drawn line (the line paint's stroke width). */
    public void setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
    }

    public void setDotStyle(XEnum.DotStyle style) {
        dotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return dotStyle;
    }
}
