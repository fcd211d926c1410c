/*
 * Wraps a WheelItemSource so the wheel reads both its item count and each item's text straight
 * from that source, and the getter hands back the same source object it holds.
 */
package app.wheel.adapter;

import android.content.Context;

import app.wheel.data.WheelItemSource;

public class DataWheelAdapter extends TextWheelAdapter {
    private WheelItemSource wheelDataSource;

    public DataWheelAdapter(Context context, WheelItemSource wheelItemSource) {
        super(context);
        wheelDataSource = wheelItemSource;
    }

    @Override
    public int getItemCount() {
        return wheelDataSource.getItemCount();
    }

    public WheelItemSource getWheelDataSource() {
        return wheelDataSource;
    }

    @Override
    public CharSequence getItemText(int i) {
        return wheelDataSource.getItem(i);
    }
}
