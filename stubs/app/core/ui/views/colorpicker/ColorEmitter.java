// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: keeps the current colour
// and hands each new one to the observers.
package app.core.ui.views.colorpicker;

import java.util.ArrayList;
import java.util.List;

public class ColorEmitter {
    private final List<ColorObserver> observers = new ArrayList<>();
    private int color;

    public void emit(int color, boolean fromUser, boolean shouldPropagate) {
        this.color = color;
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, shouldPropagate);
        }
    }

    public void subscribe(ColorObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unsubscribe(ColorObserver observer) {
        observers.remove(observer);
    }

    public int getColor() {
        return color;
    }
}
