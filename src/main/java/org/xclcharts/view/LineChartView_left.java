/*
 * Draws only the value-axis side of a line chart through a LineChartRenderer. Tick marks on the
 * data axis are shown, while its labels, its axis line and the category tick marks are hidden. The
 * chart takes the whole view as its range, with a _26_5dip left padding and the same top and
 * bottom padding as LineChartView. It offers the same data, label and max-value setters, without
 * touch selection.
 */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.quanenia.zealfidolphin.R;

import app.chart.line.LineChartData;
import app.chart.line.LineChartRenderer;

import java.util.LinkedList;

public class LineChartView_left extends GraphicalView {

    private String logTag = LineChartView_left.class.getSimpleName();

    /**
     * Holds every appearance setting; onSizeChanged keeps its size equal to the view's.
     */
    private LineChartRenderer chart = new LineChartRenderer();
    //分类轴标签集合
    private LinkedList<String> labels = new LinkedList<String>();
    //数据
    private LinkedList<LineChartData> chartData = new LinkedList<LineChartData>();
    private Paint linePaint;

    public LineChartView_left(Context context) {
        super(context);
        initChart();
    }

    public LineChartView_left(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public LineChartView_left(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    private void initChart() {
        // Setup exceptions are only logged; linePaint is created first, so a failure in a later
        // step still leaves it set.
        try {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.FILL);

            //标签集合
            chart.setCategories(labels);
            chart.setDataSource(chartData);

            // Default axis max is 50 with a step of 10 until setMaxY replaces both.
            chart.getDataAxis().setAxisMax(50);
            chart.getDataAxis().setAxisSteps(10);
            chart.getDataAxis().getAxisPaint()
                    .setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._0_5dip));
            chart.getDataAxis().getAxisPaint().setColor(Color.parseColor("#D4D4D4"));
            chart.getDataAxis().getTickLabelPaint().setColor(Color.parseColor("#888888"));
            chart.getDataAxis().getTickLabelPaint()
                    .setTextSize(context.getResources().getDimensionPixelSize(R.dimen._9sp));
            // The tick marks use a fixed 2-pixel stroke instead of a dimension resource.
            chart.getDataAxis().getTickMarksPaint().setStrokeWidth(2);

            // Values truncate toward zero, so 7.8 shows as "7"; an axis string that fails to parse
            // is returned unchanged.
            chart.setItemLabelFormatter(value -> String.valueOf((int) value.doubleValue()));
            chart.getDataAxis().setLabelFormatter(value -> {
                try {
                    value = String.valueOf((int) Double.valueOf(value).doubleValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            });
            chart.getDataAxis().showTickMarks();//显示Y轴刻度线
            chart.getDataAxis().hideTickLabels();//取消显示标签值
            chart.getDataAxis().hideAxisLine();

            chart.getCategoryAxis().hideTickMarks();//取消显示轴刻度线

            // 取消背景图
            chart.getPlotArea().hideBackground();

            chart.disablePanMode();

        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // The chart fills the measured view size. The
            // _26_5dip left padding is taken inside that range.
            chart.setChartRange(0, 0, getWidth(), getHeight());
            chart.setPadding(getResources().getDimensionPixelSize(R.dimen._26_5dip),
                    getResources().getDimensionPixelSize(R.dimen._10dip), 0f,
                    getResources().getDimensionPixelSize(R.dimen._31_5dip));
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the renderer's size equal to the view's.
        chart.setSize(w, h);
    }

    /**
     * 设置图标数据
     */
    public void setChartData(LinkedList<LineChartData> linkedList) {
        // Passing the view's own list would otherwise clear it before copying it into itself. The
        // renderer gets the caller's list either way.
        if (this.chartData != linkedList) {
            this.chartData.clear();
            this.chartData.addAll(linkedList);
        }
        chart.setDataSource(linkedList);
    }

    public void setLabels(LinkedList<String> labels) {
        if (this.labels != labels) {
            this.labels.clear();
            this.labels.addAll(labels);
        }
        // The renderer receives the caller's list, not the copy kept in labels.
        chart.setCategories(labels);
    }

    /**
     * 设置y轴的最大值
     */
    public void setMaxY(double value) {
        // dd[0] becomes the axis max and dd[1] the step, as in LineChartView.
        double[] dd = calcAxisRange(value);
        chart.getDataAxis().setAxisMax(dd[0]);
        chart.getDataAxis().setAxisSteps(dd[1]);
    }

}
