package app.notice;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread: after start it reports the seconds left every interval
 * (onProgress) and the end (onResult) to its callback, under its name. With ignoreInterval the
 * first report comes at once, else one interval after start.
 */
public class TimedTask {

    private final String name;

    private long totalMilliSeconds;

    private long interval;

    private ResultCallback callback;

    private final boolean ignoreInterval;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean running;

    private long elapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (elapsed >= totalMilliSeconds) {
                running = false;
                if (callback != null) {
                    callback.onResult(name);
                }
                return;
            }
            if (callback != null) {
                callback.onProgress(name, (totalMilliSeconds - elapsed) / 1000);
            }
            elapsed += interval;
            handler.postDelayed(this, interval);
        }
    };

    public TimedTask(String name, long totalMilliSeconds, long interval, ResultCallback callback, boolean ignoreInterval) {
        this.name = name;
        this.totalMilliSeconds = totalMilliSeconds;
        this.interval = interval;
        this.callback = callback;
        this.ignoreInterval = ignoreInterval;
    }

    /**
     * New length and interval for the next start; a running countdown goes on as it was.
     */
    public void update(long totalMilliSeconds, long interval) {
        this.totalMilliSeconds = totalMilliSeconds;
        this.interval = interval;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the countdown unless it is running.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (ignoreInterval) {
            elapsed = 0;
            tick.run();
        } else {
            elapsed = interval;
            handler.postDelayed(tick, interval);
        }
    }

    /**
     * Stops the countdown without reporting its end.
     */
    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isIdle() {
        return !running;
    }

    /**
     * Only a task that is not counting down may be dropped.
     */
    public boolean canRemove() {
        return !running;
    }
}
