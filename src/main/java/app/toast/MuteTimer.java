package app.toast;

public class MuteTimer {
    private static MuteTimer instance;
    private long snoozeUntil;
    private int snoozeMinutes;

    private MuteTimer() {
    }


    public static MuteTimer getInstance() {
        if (instance == null) {
            synchronized (MuteTimer.class) {
                if (instance == null) {
                    instance = new MuteTimer();
                }
            }
        }
        return instance;
    }

    public void snooze(int minutes) {
        snoozeMinutes = minutes;
        // int arithmetic: above 35791 minutes the product wraps, e.g. 35792 * 60000 exceeds
        // 2147483647.
        snoozeUntil = System.currentTimeMillis() + minutes * 60 * 1000;
    }

    public boolean isSnoozed() {
        // True only while the end time is still ahead and less than one full snooze length away. A
        // zero or negative snooze reads false.
        return snoozeUntil > System.currentTimeMillis()
                && snoozeUntil < System.currentTimeMillis() + snoozeMinutes * 60 * 1000;
    }

    public void reset() {
    }

    public void stop() {
    }

}
