// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: a view that picks colours
// and tells its observers.
package app.core.ui.views.colorpicker;

public interface ColorSource {
    void subscribe(ColorObserver observer);

    void unsubscribe(ColorObserver observer);

    int getColor();
}
