/* Stand-in for Huawei's HMF tasks (com.huawei.hmf:tasks, with HMS push), which no registry serves: the outcome of
   an asynchronous call; here the calls complete at once. */
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final Exception exception;

    public Task(Exception exception) {
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already complete: the listener hears of it at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
