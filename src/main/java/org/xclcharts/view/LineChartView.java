/*
 * Draws a category line chart through a LineChartRenderer and lets the user tap to pick a category
 * point. A tap maps its x position to the nearest category index, stores that point's label and x,
 * and requests a redraw. onDraw then overlays a vertical line and a dot at that index on the first
 * data series, and passes the index and value to the slide listener. The view keeps its own copies
 * of the label and data lists. setLabels, setOnSlideListener and clearSelection drop the selection
 * by nulling selectedLabel.
 */
package org.xclcharts.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quanenia.zealfidolphin.R;

import app.chart.line.LineChartData;
import app.chart.line.LineChartRenderer;
import app.chart.plot.AxisPoint;
import app.util.AppUtils;

import java.util.LinkedList;

import org.xclcharts.renderer.XEnum;

public class LineChartView extends GraphicalView {

    /**
     * choice监听接口
     */
    public interface OnSlideListener {

        /**
         * 滑动时回调
         *
         * @param selectedIndex 滑动到的坐标
         * @param lastValue     滑动到的坐标对应的值
         */
        void onSlide(int selectedIndex, double lastValue);
    }

    private String logTag = LineChartView.class.getSimpleName();

    /**
     * Holds every axis, grid and data setting; onSizeChanged keeps its size in step with the view.
     */
    private LineChartRenderer chart = new LineChartRenderer();
    //分类轴标签集合
    private LinkedList<String> labels = new LinkedList<String>();
    //数据
    private LinkedList<LineChartData> chartData = new LinkedList<LineChartData>();

    /**
     * Index of the selected category, read by onDraw only while selectedLabel is non-empty; a draw
     * with no selection resets it to 0.
     */
    private int selectedIndex;
    /**
     * A non-empty value means a selection is shown; null hides the overlay on the next draw.
     */
    private String selectedLabel;
    private Paint linePaint;
    private OnSlideListener slideListener;
    /**
     * X of the selected category point, taken from the renderer's axis points; the vertical line
     * is drawn here.
     */
    private float touchX;

    public LineChartView(Context context) {
        super(context);
        initChart();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChart();
    }

    @SuppressLint("NewApi")
    private void initChart() {
        // Setup exceptions are only logged, so the renderer may keep some default settings, but
        // initPaint still runs afterwards and linePaint is always created.
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            //标签集合
            chart.setCategories(labels);
            chart.setDataSource(chartData);

            // Default axis max is 50 with a step of 10 until setMaxY replaces both.
            chart.getDataAxis().setAxisMax(50);
            chart.getDataAxis().setAxisSteps(10);

            chart.getDataAxis().hideTickMarks();

            chart.getCategoryAxis().getTickLabelPaint().setTextAlign(Paint.Align.CENTER);
            chart.getCategoryAxis().getAxisPaint()
                    .setStrokeWidth(getResources().getDimensionPixelSize(R.dimen._0_5dip));
            chart.getCategoryAxis().getAxisPaint().setColor(Color.parseColor("#D4D4D4"));
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.parseColor("#888888"));
            chart.getCategoryAxis().getTickLabelPaint()
                    .setTextSize(context.getResources().getDimensionPixelSize(R.dimen._11sp));
            //轴标签与轴的之间的间距
            chart.getCategoryAxis().setTickLabelMargin(getResources().getDimensionPixelSize(R.dimen._7dip));

            chart.getCategoryAxis().getTickMarksPaint().setColor(Color.parseColor("#D8D8D8"));
            chart.getCategoryAxis().getTickMarksPaint()
                    .setStrokeWidth(getResources().getDimensionPixelSize(R.dimen._0_5dip));

            chart.getCategoryAxis().setTickMarksLength(getResources().getDimensionPixelSize(R.dimen._2dip));
            chart.getCategoryAxis().showAxisLine();

            chart.getPlotGrid().getHorizontalLinePaint()
                    .setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen._0_5dip));
            chart.getPlotGrid().getHorizontalLinePaint().setColor(Color.parseColor("#D4D4D4"));

            //虚线
            chart.getPlotGrid().setHorizontalLineStyle(XEnum.LineStyle.DASH);
            //显示
            chart.getPlotGrid().showHorizontalLines();

            // 取消x轴线
            chart.hideXAxisLine();

            // Point labels show the value truncated toward zero: 3.9 becomes "3" and -2.5 becomes
            // "-2".
            chart.setItemLabelFormatter(value -> String.valueOf((int) value.doubleValue()));

            // Axis labels arrive as strings: "12.7" becomes "12", and a string that does not parse
            // as a double is printed and returned unchanged.
            chart.getDataAxis().setLabelFormatter(value -> {
                try {
                    value = String.valueOf((int) Double.valueOf(value).doubleValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            });

            // 取消背景图
            chart.getPlotArea().hideBackground();

            chart.disablePanMode();

            chart.disableScale();
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        initPaint();
    }

    private void initPaint() {
        // Shared by the vertical selection line and the selection dot.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#5693ff"));
        linePaint.setStrokeWidth(AppUtils.getDimenPixelSize(getContext(), R.dimen._1dip));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // The chart fills the measured view size. The left inset of _31_5dip and right inset of
            // _13_5dip are subtracted from the width.
            chart.setChartRange(getResources().getDimensionPixelSize(R.dimen._31_5dip), 0,
                    getWidth()
                            - getResources().getDimensionPixelSize(R.dimen._31_5dip)
                            - getResources().getDimensionPixelSize(R.dimen._13_5dip),
                    getHeight());
            // Top padding _10dip and bottom padding _31_5dip match the end points of the selection
            // line drawn in onDraw.
            chart.setPadding(0f, getResources().getDimensionPixelSize(R.dimen._10dip), 0f,
                    getResources().getDimensionPixelSize(R.dimen._31_5dip));
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    /**
     * Nulling the label hides the overlay on the redraw, and that redraw also resets selectedIndex
     * to 0.
     */
    public void clearSelection() {
        selectedLabel = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selection overlay is painted on top of whatever super.onDraw drew.
        if (!TextUtils.isEmpty(selectedLabel)) {
            // The line runs from the top padding down to the chart height minus the bottom
            // padding.
            canvas.drawLine(touchX, getResources().getDimensionPixelSize(R.dimen._10dip), touchX,
                    chart.getHeight() - getResources().getDimensionPixelSize(R.dimen._31_5dip), linePaint);
            try {
                // The dot's x assumes evenly spaced category points: with the first point at x 100
                // and a spacing of 50, index 3 sits at 250.
                float left = ((AxisPoint) chart.getCategoryAxisPoints().get(0)).x;
                float offset = ((AxisPoint) chart.getCategoryAxisPoints().get(1)).x - left;
                // Only the first data series supplies the dot and the callback value. An empty
                // series list, or an index past its data, throws into the catch below, so both the
                // dot and the callback are skipped.
                LineChartData line = this.chartData.get(0);
                double lastValue = (Double) line.getDataSet().get(selectedIndex);
                float lastY = chart.getValueY(lastValue);

                canvas.drawCircle(left + selectedIndex * offset,
                        lastY,
                        AppUtils.getDimenPixelSize(getContext(), R.dimen._1_8dip),
                        linePaint);

                // The listener fires on every redraw while a selection exists, not only on a tap,
                // so it can receive the same index several times.
                if (slideListener != null) {
                    slideListener.onSlide(selectedIndex, lastValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            selectedIndex = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads chart.getHeight() for the line's bottom end, so the renderer must track the
        // view size.
        chart.setSize(w, h);
    }

    /**
     * 触摸实现
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (chart.getCategoryAxisPoints() != null) {
                    // At least two axis points are needed to measure the spacing between
                    // categories.
                    if (chart.getCategoryAxisPoints().size() > 1) {
                        float left = ((AxisPoint) chart.getCategoryAxisPoints().get(0)).x;
                        float right = ((AxisPoint) chart.getCategoryAxisPoints().get(1)).x;
                        float max = ((AxisPoint) chart.getCategoryAxisPoints()
                                .get(chart.getCategoryAxisPoints().size() - 1)).x;
                        float offset = right - left;
                        if (event.getX() >= left && event.getX() <= max) {
                            // Adding half a spacing before dividing rounds to the nearest point:
                            // with left 100, spacing 50 and x 180, (80 + 25) / 50 = 2.1, so the
                            // index is 2. Taps left of the first point pick 0, and taps right of
                            // the last point pick the last index.
                            selectedIndex = (int) ((event.getX() - left + offset / 2) / offset);
                        } else if (event.getX() < left) {
                            selectedIndex = 0;
                        } else {
                            selectedIndex = chart.getCategoryAxisPoints().size() - 1;
                        }
                        // A label list shorter than the axis points makes get throw; selectedIndex
                        // has then already changed, while the label and touchX keep their earlier
                        // values and no redraw is requested.
                        selectedLabel = labels.get(selectedIndex);
                        touchX = ((AxisPoint) chart.getCategoryAxisPoints().get(selectedIndex)).x;
                        invalidate();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true claims every event, so the rest of the gesture keeps coming here, but
        // only ACTION_DOWN changes the selection.
        return true;
    }

    /**
     * 设置图标数据
     */
    public void setChartData(LinkedList<LineChartData> linkedList) {
        // Passing the view's own list would otherwise clear it before copying from it, leaving it
        // empty. The renderer gets the caller's list, while onDraw reads the copy held in
        // chartData.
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
        // The renderer gets the caller's list, while onTouchEvent reads the copy held in labels;
        // any current selection is dropped.
        chart.setCategories(labels);
        selectedLabel = null;
    }

    /**
     * 设置y轴的最大值
     */
    public void setMaxY(double value) {
        // calcAxisRange comes from GraphicalView; dd[0] becomes the axis max and dd[1] the step.
        double[] dd = calcAxisRange(value);
        chart.getDataAxis().setAxisMax(dd[0]);
        chart.getDataAxis().setAxisSteps(dd[1]);
    }

    /**
     * 设置滑动到某点的回调
     */
    public void setOnSlideListener(OnSlideListener slideListener) {
        // Setting a listener also clears the selection, so the listener gets no callback until the
        // next tap.
        this.slideListener = slideListener;
        selectedLabel = null;
    }

}
