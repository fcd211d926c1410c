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
        // long arithmetic: large minute counts do not wrap past
        // 2147483647.
        snoozeUntil = System.currentTimeMillis() + minutes * 60L * 1000;
    }

    public boolean isSnoozed() {
        // True only while the end time is still ahead and at most one full snooze length away. A
        // zero or negative snooze reads false.
        return snoozeUntil > System.currentTimeMillis()
                && snoozeUntil <= System.currentTimeMillis() + snoozeMinutes * 60L * 1000;
    }

    public void reset() {
    }

    public void stop() {
    }

}
