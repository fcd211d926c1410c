/*
 * Keeps one RepeatingTask per string tag in a process-wide static map, so every caller asking with
 * the same tag shares one task. obtainTask creates and stores a task on its first request; later
 * requests update that task's times and callback instead. getTask and getTaskWithFlag supply the
 * default 120000 ms timeout and 1000 ms interval. stopAll stops each stored task but leaves the
 * map as it is. The map is a plain HashMap with no locking, shared by all callers.
 */
package app.toast;

import java.util.HashMap;
import java.util.Map;

public class TaskCache {

    private static Map<String, RepeatingTask> tasks = new HashMap<>();
    private final static long TIMEOUT_MS = 1000 * 120L; //超时时间
    private final static long INTERVAL_MS = 1000 * 1L; //间隔时间
    private static TaskCache instance = null;

    private TaskCache() {

    }

    public static TaskCache getInstance() {

        if (instance == null) {
            synchronized (TaskCache.class) {
                if (instance == null) {
                    instance = new TaskCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取或创建实例
     */
    public RepeatingTask obtainTask(String tag, long timeoutMs, long intervalMs, MessageCallback callback, boolean isCountdown) {
        RepeatingTask task = null;
        // Task creation happens only on this branch, so isCountdown takes effect only for the
        // first request of a tag.
        if (!tasks.containsKey(tag)) {//队列中是否存在
            //若不存在，则创建加入到队列中
            task = new RepeatingTask(tag, timeoutMs, intervalMs, callback, isCountdown);
            tasks.put(tag, task);//加入
        } else {
            task = tasks.get(tag);
            if (task != null) {
                task.setTimes(timeoutMs, intervalMs);//设置超时，间隔时间
                task.setCallback(callback);//设置回调
            }else{
                // A tag mapped to null is dropped and the lookup is retried; the retry then
                // creates the task because the key is gone.
                tasks.remove(tag);//实例移除
               return obtainTask(tag,timeoutMs,intervalMs,callback,isCountdown);//排除异常情况
            }
        }
        return task;
    }

    /**
     * 获取任务
     */
    public RepeatingTask getTask(String tag, MessageCallback callback) {
        return getTaskWithFlag(tag, callback, false);
    }

    /**
     * 获取任务，使用默认超时和间隔时间
     */
    public RepeatingTask getTaskWithFlag(String tag, MessageCallback callback, boolean isCountdown) {
        return obtainTask(tag, TIMEOUT_MS, INTERVAL_MS, callback, isCountdown);
    }

    /**
     * 停止所有任务
     */
    public void stopAll(){
        for (Map.Entry<String,RepeatingTask> obj:tasks.entrySet()) {
            RepeatingTask task = obj.getValue();//获取对象
            if(task != null)
            task.stop();//停止运行
        }
    }

    /**
     * 释放资源
     */
    public void remove(String tag) {
        if (tasks != null && tasks.containsKey(tag)) {
            RepeatingTask task = tasks.get(tag);
            if (task != null) {
                task.setCallback(null);//回调置空
                // A task that is not running keeps its map entry with a null callback, so a later
                // obtainTask reuses it.
                if (task.isRunning()) {//是否正在执行
                    task.stop();//停止
                    tasks.remove(tag);//移除
                }
            } else
                tasks.remove(tag);
        }
    }
}
