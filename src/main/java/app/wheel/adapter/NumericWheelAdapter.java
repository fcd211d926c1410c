/*
 * Presents the inclusive integer range minValue..maxValue as wheel items, optionally formatted
 * through a label pattern. The shorter constructors chain to the four-argument one, defaulting to
 * 0, 9 and no label.
 */
package app.wheel.adapter;

import android.content.Context;

public class NumericWheelAdapter extends TextWheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    private String label;
    private int maxValue;
    private int minValue;

    public NumericWheelAdapter(Context context) {
        this(context, 0, 9);
    }

    @Override
    public int getItemCount() {
        // Inclusive on both ends: min 0 and max 9 give 10 items.
        return (this.maxValue - this.minValue) + 1;
    }

    @Override
    public CharSequence getItemText(int i) {
        if (i < 0 || i >= getItemCount()) {
            return null;
        }
        int i2 = this.minValue + i;
        if (this.label != null) {
            // The label is a String.format pattern that receives the value, e.g. "%d kg" with
            // value 3 gives "3 kg".
            return String.format(this.label, new Object[]{Integer.valueOf(i2)});
        }
        return Integer.toString(i2);
    }

    public NumericWheelAdapter(Context context, int i, int i2) {
        this(context, i, i2, null);
    }

    public NumericWheelAdapter(Context context, int i, int i2, String str) {
        super(context);
        this.minValue = i;
        this.maxValue = i2;
        this.label = str;
    }
}
