/*
 * A single process-wide mute window. start records a length in minutes and an expiry time,
 * isActive checks the current time against that window, and reset and release do nothing.
 */
package app.notice;

public class MuteTimer {

    private static MuteTimer instance;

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


    private int minutes;
    private long expireTime;

    private MuteTimer() {

    }

    /**
     * 是否已激活
     */
    public boolean isActive() {
        // Example: start(10) at time T sets expiry T+600000. The second check fails while the
        // clock reads earlier than T, and the first fails from T+600000 on.
        if (expireTime > System.currentTimeMillis()
                && expireTime <= System.currentTimeMillis() + (minutes * 60L * 1000)) {
            return true;
        }
        return false;
    }

    /**
     * 开始配置
     */
    public void start(int minutes) {
        this.minutes = minutes;
        this.expireTime = System.currentTimeMillis() + (minutes * 60L * 1000);
    }

    public void reset() {

    }

    public void release() {

    }


}
