/*
 * Carries a sign-in error code with its message.
 */
package com.firebase.ui.auth;

/**
 * Stand-in for FirebaseUI's sign-in error.
 */
public class FirebaseUiException extends Exception {

    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
