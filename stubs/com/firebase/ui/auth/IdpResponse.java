package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI's sign-in response, read from the screen's result data: an "error"
 * text, with an optional "error_code", is the screen's error.
 */
public class IdpResponse {

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null) return null;
        String message = data.getStringExtra("error");
        return new IdpResponse(message == null ? null : new FirebaseUiException(data.getIntExtra("error_code", 0), message));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
