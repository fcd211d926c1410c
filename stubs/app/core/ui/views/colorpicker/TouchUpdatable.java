// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: a view that follows the
// touches handed to it.
package app.core.ui.views.colorpicker;

import android.view.MotionEvent;

public interface TouchUpdatable {
    void update(MotionEvent event);
}
