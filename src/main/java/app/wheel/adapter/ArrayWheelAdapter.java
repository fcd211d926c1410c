/*
 * Exposes a fixed array as wheel items: the count is the array length, and each element's text is
 * the element itself when it is a CharSequence, otherwise its toString().
 */
package app.wheel.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends TextWheelAdapter {
    private T[] itemArray;

    public ArrayWheelAdapter(Context context, T[] tArr) {
        super(context);
        this.itemArray = tArr;
    }

    @Override
    public int getItemCount() {
        return this.itemArray.length;
    }

    @Override
    public CharSequence getItemText(int i) {
        // Indexes outside 0..length-1 give null instead of an exception.
        if (i < 0 || i >= this.itemArray.length) {
            return null;
        }
        T t = this.itemArray[i];
        if (t instanceof CharSequence) {
            return (CharSequence) t;
        }
        return t.toString();
    }
}
