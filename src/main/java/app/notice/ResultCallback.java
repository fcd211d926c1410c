/*
 * Callback pair for keyed tasks: final result and progress updates.
 */
package app.notice;

public interface ResultCallback {
    /**
     * 任务结束回调
     */
    void onResult(String key);

    /**
     * 进度回调
     */
    void onProgress(String key, long progress);
}
