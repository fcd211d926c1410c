// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: told each new colour.
package app.core.ui.views.colorpicker;

public interface ColorObserver {
    /**
     * @param fromUser        true when the user's touch chose it
     * @param shouldPropagate false for an intermediate colour that others need not follow
     */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
