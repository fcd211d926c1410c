/*
 * Declares what a wheel asks of its data: an item count, per-index item views, an empty view, the
 * selected index and observer registration.
 */
package app.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
    View getEmptyView(View view, ViewGroup parent);

    View getItemView(int index, View view, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void setSelectedIndex(int index);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getItemCount();
}
