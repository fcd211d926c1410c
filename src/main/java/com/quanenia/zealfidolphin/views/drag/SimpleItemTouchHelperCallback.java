/*
 * Connects RecyclerView item gestures to an ItemTouchListener. A long-press drag up or down
 * reports each move as a pair of adapter positions, and a left swipe reports the swiped position
 * to removeItem.
 */
package com.quanenia.zealfidolphin.views.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.views.drag.ItemTouchListener;

public class SimpleItemTouchHelperCallback extends  ItemTouchHelper.Callback {

    private ItemTouchListener listener;

    public SimpleItemTouchHelperCallback(ItemTouchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          RecyclerView.ViewHolder srcViewHolder,
                          RecyclerView.ViewHolder targetViewHolder) {

        // Returning true makes ItemTouchHelper treat the two items as swapped, so moveItem has to
        // reorder the data to match each time items cross.
        listener.moveItem(srcViewHolder.getAdapterPosition(),
                targetViewHolder.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
