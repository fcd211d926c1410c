package app.wheel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanenia.zealfidolphin.views.pickerView.wheelView.WheelView;

/**
 * Wheel adapter that shows each item as one line of text. Subclasses give the item count and the
 * text of each item. The selected item is drawn dark, the others grey and fading with their
 * distance from it; the theme aligns the text to the wheel's place in the picker.
 */
public abstract class TextWheelAdapter extends ObservableWheelAdapter {
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final int TEXT_SIZE_SP = 16;
    private static final int PADDING_DP = 10;

    protected Context context;
    private int visibleItemCount = 5;
    private WheelView.WheelTheme wheelTheme = WheelView.WheelTheme.ThemeCenter;
    private int selectedIndex;

    public TextWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }

    public void setWheelTheme(WheelView.WheelTheme wheelTheme) {
        this.wheelTheme = wheelTheme;
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (PADDING_DP * density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setSingleLine(true);
        if (wheelTheme == WheelView.WheelTheme.ThemeLeft) {
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (wheelTheme == WheelView.WheelTheme.ThemeRight) {
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        int distance = Math.abs(index - selectedIndex);
        textView.setTextColor(distance == 0 ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        // Items fade out towards the top and bottom edge of the visible part of the wheel.
        int half = Math.max(1, visibleItemCount / 2 + 1);
        textView.setAlpha(Math.max(0.2f, 1f - (float) distance / half));
        return textView;
    }
}
