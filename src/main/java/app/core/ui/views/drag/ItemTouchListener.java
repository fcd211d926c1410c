package app.core.ui.views.drag;

/**
 * Receives the gestures SimpleItemTouchHelperCallback reports, as adapter positions.
 */
public interface ItemTouchListener {
    /** A long-press drag moved the item at fromPosition onto toPosition. */
    void moveItem(int fromPosition, int toPosition);

    /** The item at position was swiped away. */
    void removeItem(int position);
}
