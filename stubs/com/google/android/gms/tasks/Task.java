package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tasks API's task: completed once through a TaskCompletionSource, with a result
 * or an exception; each listener is called on the main looper once the task is complete.
 */
public class Task<T> {

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Gives null before completion or on failure, where the tasks API throws.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listeners.add(listener);
        if (complete) callListeners();
        return this;
    }

    void complete(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        callListeners();
    }

    private void callListeners() {
        for (OnCompleteListener<T> listener : listeners)
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        listeners.clear();
    }
}
