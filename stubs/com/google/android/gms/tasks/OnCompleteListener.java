package com.google.android.gms.tasks;

/**
 * Stand-in for the tasks API's completion listener.
 */
public interface OnCompleteListener<T> {

    void onComplete(Task<T> task);
}
