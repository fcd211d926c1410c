/*
 * Draws a vertical picker wheel by placing adapter item views in an off-screen LinearLayout on
 * each draw and drawing that layout shifted by currentItem and scrollingOffset, so the current row
 * sits between two lines in the middle. A drag feeds pixel deltas to doScroll directly. On
 * release, the Scroller either flings or settles on an item, and computeScroll replays those moves
 * through doScroll frame by frame. doScroll turns the gathered pixel offset into index changes and
 * notifies the listeners. Adapter data changes reset the cached row height and the offset and keep
 * the index within the items.
 */
package com.quanenia.zealfidolphin.views.pickerView.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import app.wheel.adapter.WheelAdapter;

/**
 * A vertical wheel of items from a {@link WheelAdapter}. The current item sits in the middle
 * between two lines, with setVisibleItems items in view. Dragging and flinging move the wheel one
 * item at a time and it always comes to rest on an item. Every change of the current item made by
 * the user is reported to the changing listeners with the old and the new index; setCurrentItem
 * only moves the wheel (the caller already knows the index it sets).
 */
public class WheelView extends View {

    /** Where the wheel stands in a picker of several wheels. */
    public enum WheelTheme {
        ThemeLeft, ThemeCenter, ThemeRight
    }

    /**
     * One call per doScroll that changes the index; a fast drag can skip several items in a single
     * call.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 300;

    private WheelAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Kept in 0..count-1 by setCurrentItem, onDataChanged and doScroll, or 0 when there are no
     * items.
     */
    private int currentItem;
    /** How far the items are moved down from their resting place, in pixels. */
    private int scrollingOffset;
    /**
     * Height of one row measured from adapter item 0; 0 means not yet measured, and onDataChanged
     * sets it back to 0.
     */
    private int itemHeight;

    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the first child in itemsLayout; it can be negative, and onDraw uses it to
     * put the current item's child in the middle.
     */
    private int firstItemInLayout;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    private final Scroller scroller;
    /**
     * Scroller Y read on the previous frame; set to 0 before each fling or settle, because both
     * start at 0 and only the change is passed on.
     */
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        // The line is at least one pixel thick, or one dp on denser screens.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /**
     * Sets both the measured height (count rows) and how many rows buildItems creates.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter causes a
     * reset; currentItem is then clamped to the new item count.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        onDataChanged();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the wheel to index (kept within the items) without telling the listeners. */
    public void setCurrentItem(int index) {
        // Stops a running fling or settle so that it cannot move the wheel away from the new
        // index.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        currentItem = clampIndex(index);
        if (viewAdapter != null) {
            viewAdapter.setSelectedIndex(currentItem);
        }
        invalidate();
    }

    private void onDataChanged() {
        // Cleared so that the next measure reads the row height from the new data.
        itemHeight = 0;
        scrollingOffset = 0;
        currentItem = clampIndex(currentItem);
        if (viewAdapter != null) {
            viewAdapter.setSelectedIndex(currentItem);
        }
        requestLayout();
        invalidate();
    }

    private int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemCount();
    }

    private int clampIndex(int index) {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        // With 10 items, index 12 becomes 9 and index -3 becomes 0.
        return Math.max(0, Math.min(index, count - 1));
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (getItemCount() > 0) {
            // Only item 0 is measured, and buildItems gives every row this height.
            View view = viewAdapter.getItemView(0, null, itemsLayout);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            // Used when there is no item or its height is 0, for example 80px at density 2.
            itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        // Five rows of 80px with no padding ask for 400px; resolveSize then applies an AT_MOST or
        // EXACTLY limit from the parent.
        int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Fills the layout with the items from one above the visible range to one below it. */
    private void buildItems() {
        itemsLayout.removeAllViews();
        // With 5 visible items and currentItem 10, half is 3, so rows 6 to 14 are built; the extra
        // rows fill the edges while scrollingOffset shifts the items.
        int half = visibleItems / 2 + 1;
        firstItemInLayout = currentItem - half - 1;
        int last = currentItem + half + 1;
        int count = getItemCount();
        for (int i = firstItemInLayout; i <= last; i++) {
            View view = null;
            // buildItems runs only from onDraw after the item count is found to be positive, so
            // viewAdapter is set here; indexes outside the items get the empty view or a blank
            // View.
            if (i >= 0 && i < count) {
                view = viewAdapter.getItemView(i, null, itemsLayout);
            }
            if (view == null) {
                view = viewAdapter.getEmptyView(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            // Every row gets the same height, so the arithmetic in onDraw lines up the rows.
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemCount() <= 0) {
            return;
        }
        int height = getItemHeight();
        // The rows are built again on every draw, so item views are created each frame.
        buildItems();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());

        // In a 400px-high view with 80px rows, the middle row starts at 160.
        int centerTop = (getHeight() - height) / 2;
        // With currentItem 10 and firstItemInLayout 6, four rows lie above, so top is 160 - 320 =
        // -160, which puts row 10 at 160; a positive offset moves every row down.
        int top = centerTop - (currentItem - firstItemInLayout) * height + scrollingOffset;
        canvas.save();
        // The clip keeps the extra rows out of the padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The lines are drawn after restore, so they span the full width without the clip.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty, the view falls back to View's usual handling.
        if (!isEnabled() || getItemCount() <= 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Only whole pixels are used, and the fraction stays in lastTouchY: from 100, a
                // move to 100.6 gives 0, then a move to 101.2 gives 1.
                doScroll((int) (y - lastTouchY));
                lastTouchY += (int) (y - lastTouchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancel never flings; it only settles on the nearest item.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // The bounds are kept out of reach; the wheel instead stops at the first or
                    // last item when doScroll clamps it, and computeScroll then ends the fling.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels (down when positive). Each full item height passed changes
     * the current item; the wheel stops at the first and the last item.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        int count = getItemCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero: with 80px rows, an offset of 170 gives 2 steps
        // and leaves 10, and -170 gives -2 steps and leaves -10.
        int steps = scrollingOffset / height;
        int index = currentItem - steps;
        // With currentItem 1 and 2 steps, the index would be -1, so only 1 step is taken to item
        // 0.
        if (index < 0) {
            steps = currentItem;
            index = 0;
        } else if (index >= count) {
            // With 10 items, currentItem 8 and -3 steps, the index would be 11, so steps becomes
            // -1 and the wheel stops on item 9.
            steps = currentItem - count + 1;
            index = count - 1;
        }
        scrollingOffset -= steps * height;
        // At the ends, any offset that would show space past the first or last item is dropped.
        if (index == 0 && scrollingOffset > 0) {
            scrollingOffset = 0;
        }
        if (index == count - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            viewAdapter.setSelectedIndex(currentItem);
            // Iterates over a copy so that a listener may add or remove listeners during the call.
            for (OnWheelChangedListener listener : new LinkedList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /** Lets the wheel come to rest on the nearest item. */
    private void justify() {
        int height = getItemHeight();
        int offset = scrollingOffset;
        if (offset == 0) {
            return;
        }
        int delta;
        // With 80px rows, an offset of 50 moves 30 more to 80, which doScroll turns into one item
        // back; 30 moves -30 to 0; -50 moves -30 to -80, one item forward.
        if (offset > height / 2) {
            delta = height - offset;
        } else if (offset < -height / 2) {
            delta = -height - offset;
        } else {
            delta = -offset;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Scroller positions count from 0, so only the change since the previous frame goes to
            // doScroll.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            int before = currentItem;
            int offsetBefore = scrollingOffset;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling that runs into the first or last item stops there.
            if (delta != 0 && before == currentItem && offsetBefore == scrollingOffset) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
            } else {
                // A fling that has ended settles onto an item; after a settle ends the offset is
                // 0, so justify returns at once.
                justify();
            }
        }
    }
}
