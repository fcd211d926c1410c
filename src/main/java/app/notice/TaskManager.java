/*
 * A process-wide registry of TimedTask objects keyed by name, held in a static HashMap.
 * getOrCreate updates the timing and callback of an existing task and returns it, or builds and
 * stores a new one. get and getWithDefaults supply a two-minute timeout and a one-second interval.
 * remove detaches the callback and drops the task only when it allows removal, while cancelAll
 * cancels every task but keeps them registered.
 */
package app.notice;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {

    private TaskManager() {

    }

    private static Map<String, TimedTask> tasks = new HashMap<>();

    private static TaskManager instance = null;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 1000 * 60 * 2 = 120000 ms, computed in int arithmetic and widened to long.
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 60 * 2; //默认2分钟
    private static final long DEFAULT_INTERVAL = 1000L; //默认间隔1s

    /**
     * 获取任务或者创建一个新的
     *
     * @return {TimedTask}
     */
    public TimedTask getOrCreate(String name,
                                 long totalMilliSeconds,
                                 long interval,
                                 ResultCallback callback,
                                 boolean ignoreInterval) {
        // A repeated request for the same name reuses the task instead of creating a second one.
        // Its ignoreInterval keeps the value it was created with.
        if (tasks.containsKey(name)) {
            TimedTask task = tasks.get(name);
            if (task != null) {
                //防止多次发起任务,覆盖原有超时事件
                task.update(totalMilliSeconds, interval);
                //更新回调
                task.setCallback(callback);
                return task;
            } else {
                // A null value under the key is cleared, and a new task takes its place.
                tasks.remove(name);
            }
        }
        TimedTask task = new TimedTask(name,
                totalMilliSeconds,
                interval,
                callback,
                ignoreInterval);
        tasks.put(name, task);
        return task;
    }

    /**
     * 获取任务或者创建一个新的
     *
     * @return {TimedTask}
     */
    public TimedTask get(String name,
                         ResultCallback callback) {
        return getWithDefaults(name, callback, false);
    }

    /**
     * 获取任务或者创建一个新的
     *
     * @return {TimedTask}
     */
    public TimedTask getWithDefaults(String name,
                                     ResultCallback callback,
                                     boolean ignoreInterval) {
        return getOrCreate(name,
                DEFAULT_TIMEOUT,
                DEFAULT_INTERVAL,
                callback,
                ignoreInterval);
    }


    public void remove(String name) {
        if (tasks != null && tasks.containsKey(name)) {
            TimedTask task = tasks.get(name);
            if (task != null) {
                // The callback is detached before canRemove is checked, so a task that refuses
                // removal stays registered but no longer reports.
                task.setCallback(null);
                if (task.canRemove()) {
                    task.cancel();
                    tasks.remove(name);
                }
            } else {
                tasks.remove(name);
            }
        }
    }

    public void cancelAll() {
        // Entries stay in the map after cancel, so a later getOrCreate with the same name returns
        // the cancelled task object.
        for (Map.Entry<String, TimedTask> stringTimedTaskEntry : tasks.entrySet()) {
            TimedTask value = stringTimedTaskEntry.getValue();
            if (value != null) {
                value.cancel();
            }
        }
    }


}
