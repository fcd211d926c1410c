// Stand-in for Huawei HMS's com.huawei.hmf.tasks.Task (not served by the registries here): the
// result of an HMS call. The stand-in's tasks are already complete when handed out.
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final Exception exception;

    /** A finished task; exception null means it succeeded. */
    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is complete, so the listener is told at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
