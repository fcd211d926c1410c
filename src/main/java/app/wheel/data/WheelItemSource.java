package app.wheel.data;

/**
 * The items a DataWheelAdapter shows: how many there are and the text of each.
 */
public interface WheelItemSource {
    int getItemCount();

    CharSequence getItem(int index);
}
