// Part of the XCL-Charts stand-in (not served by the registries here): where a category sits on
// the category (X) axis of the last rendered chart, in view pixels.
package app.chart.plot;

public class AxisPoint {
    public float x;
    public float y;

    public AxisPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
