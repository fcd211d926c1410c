/*
 * Shows a bottom dialog with up to three linked wheels for picking a region at three levels, then
 * passes the chosen items to a ConfirmListener. Callers load the levels with the set methods, may
 * preselect by code with selectItems, and then call show(), which binds each non-empty level to
 * its own PickerAdapter. Wheel change listeners keep a selected item and index per level, and
 * report first- and second-level changes to a PickerListener, whose owner can push new lower lists
 * through updateSecondItems and updateThirdItems.
 */
package app.wheel.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.views.pickerView.wheelView.WheelView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import app.wheel.adapter.TextWheelAdapter;
import app.wheel.model.RegionItem;

import java.util.ArrayList;

public class RegionPicker {
    private ArrayList<RegionItem> firstItems;
    private PickerListener pickerListener;
    private ArrayList<RegionItem> secondItems;
    private ArrayList<RegionItem> thirdItems;
    /**
     * Row count given to every wheel and adapter; it is read only inside show(), so
     * setVisibleItems must run before show() to have any effect.
     */
    private int visibleItems = 7;
    private RegionItem firstSelected;//一级地址Model
    private RegionItem secondSelected;//二级地址Model
    private RegionItem thirdSelected;//                  三级地址Model
    private WheelView firstWheel;//一级地址滑轮
    private WheelView secondWheel;//二级地址滑轮
    private WheelView thirdWheel;//三级地址滑轮
    /**
     * Selected position per level. show() and the update methods pass these to setCurrentItem and
     * to an unchecked get, so each must stay below its list's size.
     */
    private int secondIndex;
    private int thirdIndex;
    private int firstIndex;
    /**
     * Created by show() and replaced on each call. The third adapter is created only when third
     * items exist at that moment; while it is null, updateThirdItems stores the list without
     * binding it to the wheel.
     */
    private PickerAdapter firstAdapter;
    private PickerAdapter secondAdapter;
    private PickerAdapter thirdAdapter;
    /**
     * Makes index i the second-level selection. An index at or past the list end is ignored;
     * otherwise the field and index are set and onSecondChanged is reported. It serves both the
     * second wheel's own scroll and the reset after a first-level change.
     */
    private void selectSecond(int i) {
        if (this.secondItems != null && this.secondItems.size() > i) {
            RegionItem regionItem = this.secondItems.get(i);

            secondSelected = regionItem;
            secondIndex = i;
            // The wheel shows the item that is reported (it is null until show() has run).
            if (secondWheel != null && secondWheel.getCurrentItem() != i) {
                secondWheel.setCurrentItem(i);
            }

            if (pickerListener != null) {
                pickerListener.onSecondChanged(regionItem);
            }
        }
    }

    /**
     * Here i is the old position and i2 the new one, and only i2 is used, e.g. scrolling from 2 to
     * 5 selects firstItems.get(5). onFirstChanged runs before selectSecond(0), so a second list
     * swapped in by the listener is already in place when its item 0 is picked.
     */
    private void onFirstWheelScrolled(WheelView wheelView, int i, int i2) {
        if (this.firstItems != null && this.firstItems.size() > i2) {
            RegionItem regionItem = this.firstItems.get(i2);

            firstSelected = regionItem;
            firstIndex = i2;
            if (pickerListener != null) {
                pickerListener.onFirstChanged(regionItem);
            }
            // Restarts the second level at its top entry, which also reports onSecondChanged.
            // thirdIndex is not reset here; updateThirdItems drops it to 0 only when it no longer
            // fits the new list.
            selectSecond(0);
        }
    }

    private void onSecondWheelScrolled(WheelView wheelView, int i, int i2) {
        selectSecond(i2);
    }

    private void onThirdWheelScrolled(WheelView wheelView, int i, int i2) {
        if (this.thirdItems != null && this.thirdItems.size() > i2) {
            RegionItem regionItem = this.thirdItems.get(i2);

            thirdSelected = regionItem;
            thirdIndex = i2;
        }
    }

    /**
     * Routes dialog clicks by view id. Cancel just dismisses; OK passes the three current
     * selections and then dismisses; clicks on any other view are ignored. A level never loaded
     * with items passes null.
     */
    private void onDialogClick(ConfirmListener confirmListener, DialogPlus bVar, View view) {
        int id = view.getId();
        if (id == R.id.lib_picker_view_cancle_button) {
            bVar.dismiss();
        } else if (id == R.id.lib_picker_view_ok_button) {
            if (confirmListener != null) {
                confirmListener.onConfirm(firstSelected, secondSelected, thirdSelected);
            }
            bVar.dismiss();
        }
    }

    public RegionItem getFirstSelected() {
        return firstSelected;
    }

    public RegionItem getSecondSelected() {
        return secondSelected;
    }

    public RegionItem getThirdSelected() {
        return thirdSelected;
    }

    /**
     * Replaces the second level after show(). secondIndex is kept if it still fits and otherwise
     * falls back to 0, e.g. index 4 with a new list of 3 items becomes 0. A null or empty list
     * only hides the wheel (8 is View.GONE) and leaves the old items and selection. Unlike
     * selectSecond it calls no listener, so it can run inside onFirstChanged without re-entering
     * the callbacks. Any exception is printed and swallowed.
     */
    public void updateSecondItems(ArrayList<RegionItem> arrayList) {
        try {
            if (arrayList == null || arrayList.size() <= 0) {
                secondWheel.setVisibility(8);
                return;
            }
            secondItems = arrayList;
            if (secondIndex >= secondItems.size()) {
                secondIndex = 0;
            }
            secondSelected = secondItems.get(secondIndex);
            if (secondAdapter != null) {
                secondAdapter.setItems(secondItems);
                secondWheel.setViewAdapter(secondAdapter);
                secondWheel.setCurrentItem(secondIndex);
            }
            if (secondWheel != null) {
                secondWheel.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third-level counterpart of updateSecondItems. The index falls back to 0 when out of range,
     * and the index, selection and wheel position are refreshed only while thirdAdapter exists;
     * otherwise the list is stored and the wheel made visible.
     */
    public void updateThirdItems(ArrayList<RegionItem> arrayList) {
        try {
            if (arrayList == null || arrayList.size() <= 0) {
                thirdWheel.setVisibility(8);
                return;
            }
            thirdItems = arrayList;
            if (thirdAdapter != null) {
                thirdAdapter.setItems(thirdItems);
                thirdWheel.setViewAdapter(thirdAdapter);
                if (thirdIndex >= thirdItems.size()) {
                    thirdIndex = 0;
                }
                thirdWheel.setCurrentItem(thirdIndex);
                thirdSelected = thirdItems.get(thirdIndex);
            }
            thirdWheel.setVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list and resets the level to its first entry; a null or empty list keeps the old
     * index and selection. No wheel is touched, so these set methods shape what the next show()
     * builds.
     */
    public void setFirstItems(ArrayList<RegionItem> arrayList) {
        firstItems = arrayList;
        if (firstItems != null && firstItems.size() > 0) {
            firstIndex = 0;
            firstSelected = firstItems.get(firstIndex);
        }
    }

    public void setSecondItems(ArrayList<RegionItem> arrayList) {
        secondItems = arrayList;
        if (secondItems != null && secondItems.size() > 0) {
            secondIndex = 0;
            secondSelected = secondItems.get(secondIndex);
        }
    }

    public void setThirdItems(ArrayList<RegionItem> arrayList) {
        thirdItems = arrayList;
        if (thirdItems != null && thirdItems.size() > 0) {
            thirdIndex = 0;
            thirdSelected = thirdItems.get(thirdIndex);
        }
    }

    /**
     * Preselects one item per level by code, scanning each list in order and taking the first item
     * whose getCode() equals the argument, e.g. codes A, B, C with str "B" give firstIndex 1. A
     * null list, an empty code or no match leaves that level unchanged. First and second matches
     * are reported to the PickerListener, but the third is not. Only the fields change and no
     * wheel moves; the next show() applies the indexes.
     */
    public void selectItems(String str, String str2, String str3) {
        int i;
        ArrayList<RegionItem> arrayList = firstItems;
        ArrayList<RegionItem> arrayList2 = secondItems;
        ArrayList<RegionItem> arrayList3 = thirdItems;
        if (!(arrayList == null || TextUtils.isEmpty(str))) {
            i = 0;
            int size = arrayList.size();
            while (true) {
                if (i >= size) {
                    break;
                }
                RegionItem regionItem = arrayList.get(i);
                if (regionItem.getCode().equals(str)) {
                    firstSelected = regionItem;
                    firstIndex = i;

                    if (pickerListener != null) {
                        pickerListener.onFirstChanged(regionItem);
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        // The listener may have replaced the lower levels for the newly selected item, so they
        // are read again before searching them.
        arrayList2 = secondItems;
        arrayList3 = thirdItems;
        if (!(arrayList2 == null || TextUtils.isEmpty(str2))) {
            i = 0;
            int size2 = arrayList2.size();
            while (true) {
                if (i >= size2) {
                    break;
                }
                RegionItem regionItem2 = arrayList2.get(i);
                if (regionItem2.getCode().equals(str2)) {
                    secondSelected = regionItem2;
                    secondIndex = i;

                    if (pickerListener != null) {
                        pickerListener.onSecondChanged(regionItem2);
                    }
                    break;
                } else {
                    i++;
                }
            }
        }
        arrayList3 = thirdItems;
        if (arrayList3 != null && !TextUtils.isEmpty(str3)) {
            int size3 = arrayList3.size();
            for (i = 0; i < size3; i++) {
                RegionItem regionItem3 = arrayList3.get(i);
                if (regionItem3.getCode().equals(str3)) {
                    thirdSelected = regionItem3;
                    thirdIndex = i;
                    return;
                }
            }
        }
    }

    public void setPickerListener(PickerListener pickerListener2) {
        pickerListener = pickerListener2;
    }

    public void setVisibleItems(int i) {
        visibleItems = i;
    }

    /**
     * Returns without a dialog when context is null or all three lists are empty. Each call
     * inflates a fresh layout, replaces the wheel and adapter fields and reapplies the stored
     * indexes, so showing again opens at the last selection. A first or third level with an empty
     * list is hidden and gets no adapter or listener.
     */
    public void show(Context context, ConfirmListener confirmListener) {
        if (context == null) {
            return;
        }
        if ((firstItems == null || firstItems.size() == 0) && ((secondItems == null || secondItems.size() == 0) && (thirdItems == null || thirdItems.size() == 0))) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.lib_layout_picker_view, null);
        firstWheel = (WheelView) contentView.findViewById(R.id.lib_picker_view_wheel);
        if (firstItems != null && firstItems.size() != 0) {
            firstWheel.setVisibility(0);
            firstWheel.setVisibleItems(visibleItems);
            firstWheel.addChangingListener((wheelView, oldValue, newValue) -> onFirstWheelScrolled(wheelView, oldValue, newValue));
            firstAdapter = new PickerAdapter(context);
            firstAdapter.setVisibleItemCount(visibleItems);
            firstAdapter.setWheelTheme(WheelView.WheelTheme.ThemeLeft);
            firstAdapter.setItems(firstItems);
            firstWheel.setViewAdapter(firstAdapter);
            firstWheel.setCurrentItem(firstIndex);
            firstSelected = firstItems.get(firstIndex);
        } else {
            firstWheel.setVisibility(8);
        }
        secondWheel = (WheelView) contentView.findViewById(R.id.lib_picker_view_wheel_1);
        // The wheel gets its adapter and listener even while hidden, so later items can show.
        secondWheel.setVisibleItems(visibleItems);
        secondWheel.addChangingListener((wheelView, oldValue, newValue) -> onSecondWheelScrolled(wheelView, oldValue, newValue));
        secondAdapter = new PickerAdapter(context);
        secondAdapter.setVisibleItemCount(visibleItems);
        secondAdapter.setWheelTheme(WheelView.WheelTheme.ThemeCenter);
        if (secondItems != null && secondItems.size() != 0) {
            secondWheel.setVisibility(0);
            secondAdapter.setItems(secondItems);
            secondWheel.setViewAdapter(secondAdapter);
            secondWheel.setCurrentItem(secondIndex);
            secondSelected = secondItems.get(secondIndex);
        } else {
            secondWheel.setVisibility(8);
        }
        thirdWheel = (WheelView) contentView.findViewById(R.id.lib_picker_view_wheel_2);
        if (thirdItems != null && thirdItems.size() != 0) {
            thirdWheel.setVisibility(0);
            thirdWheel.setVisibleItems(visibleItems);
            thirdWheel.addChangingListener((wheelView, oldValue, newValue) -> onThirdWheelScrolled(wheelView, oldValue, newValue));
            thirdAdapter = new PickerAdapter(context);
            thirdAdapter.setVisibleItemCount(visibleItems);
            thirdAdapter.setWheelTheme(WheelView.WheelTheme.ThemeRight);
            thirdAdapter.setItems(thirdItems);
            thirdWheel.setViewAdapter(thirdAdapter);
            thirdWheel.setCurrentItem(thirdIndex);
            thirdSelected = thirdItems.get(thirdIndex);
        } else {
            thirdWheel.setVisibility(8);
        }
        ViewHolder holder = new ViewHolder(contentView);
        OnClickListener clickListener = (dialog, view) -> {
            onDialogClick(confirmListener, dialog, view);
        };
        // cancelable dialog shown at the bottom (gravity 80)
        DialogPlus.newDialog(context).setContentHolder(holder).setOnClickListener(clickListener).setCancelable(true).setGravity(80).create().show();
    }

    /**
     * Both callbacks run synchronously from the scroll handlers and from selectItems, so lists
     * replaced inside them through the set or update methods are the ones the following steps
     * read.
     */
    public interface PickerListener {
        void onFirstChanged(RegionItem regionItem);

        void onSecondChanged(RegionItem regionItem);
    }

    public interface ConfirmListener {
        void onConfirm(RegionItem regionItem, RegionItem regionItem2, RegionItem regionItem3);
    }
    /**
     * Shows the name of each RegionItem in the list it holds by reference, and reports zero items
     * when no list is set. getItemText indexes the list without a range check, so callers must
     * keep i below getItemCount().
     */
    public class PickerAdapter extends TextWheelAdapter {
        private ArrayList<RegionItem> items;

        public PickerAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public CharSequence getItemText(int i) {
            return items.get(i).getName();
        }

        public void setItems(ArrayList<RegionItem> arrayList) {
            items = arrayList;
        }
    }
}
