package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer; the project reads nothing of a result.
 */
public interface Sharer {

    class Result {
    }
}
