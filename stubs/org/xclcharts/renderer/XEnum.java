// Stand-in for XCL-Charts' org.xclcharts.renderer.XEnum (not served by the registries here): the
// styles the statistics chart chooses from.
package org.xclcharts.renderer;

public class XEnum {
    /** How a grid or axis line is stroked. */
    public enum LineStyle {
        SOLID, DASH
    }

    /** How the points of a line series are marked. */
    public enum DotStyle {
        DOT, HIDE
    }
}
