/*
 * Click listener base class that forwards a click to onSafeClick only when the previous accepted
 * click was at least intervalMillis earlier.
 */
package app.ui.click;

import android.view.View;

/**
 * Ignores clicks that arrive within intervalMillis of the last accepted click.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    /**
     * Minimum gap in milliseconds between accepted clicks, fixed when the listener is built.
     */
    private long intervalMillis;

    /**
     * Starts at 0, so the first click passes whenever the current epoch time is at least
     * intervalMillis.
     */
    private long lastClickTime;

    public SafeClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public abstract void onSafeClick(View v);


    private boolean isRapidClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isRapid;
        // With an interval of 500 and a click accepted at 1000, a click at 1300 is dropped; a
        // click at 1500 passes, because 500 is not less than 500.
        if (currentTimeMillis - lastClickTime < intervalMillis) {
            isRapid = true;
        } else {
            isRapid = false;
            // Only accepted clicks move the reference time, so a burst of dropped clicks does not
            // extend the window.
            lastClickTime = System.currentTimeMillis();
        }
        return isRapid;
    }

    @Override
    public void onClick(View v) {
        if (isRapidClick(v)) {
            return;
        }
        onSafeClick(v);
    }
}
