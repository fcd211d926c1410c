// Part of the colour-picker library stand-in (the top.defaults colorpicker, not served by the
// registries here), in the package the project's ColorWheelView names: hands touches on to the
// view, moves at most one per frame (16 ms) so a drag does not recompute the colour needlessly.
package app.core.ui.views.colorpicker;

import android.view.MotionEvent;

public class TouchEventHandler {
    private static final long MIN_MOVE_INTERVAL_MS = 16;

    private final TouchUpdatable updatable;
    private long lastMoveTime;

    public TouchEventHandler(TouchUpdatable updatable) {
        this.updatable = updatable;
    }

    public void handle(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (event.getEventTime() - lastMoveTime < MIN_MOVE_INTERVAL_MS) {
                return;
            }
            lastMoveTime = event.getEventTime();
        }
        updatable.update(event);
    }
}
