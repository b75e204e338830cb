package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Auth's user. getIdToken makes the token on the main looper: one that
 * carries the uid and the time it was made while the user is still signed in, else the task
 * fails.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * forceRefresh is ignored; each call makes a new token, unlike Firebase's cache.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FirebaseAuth.getInstance().getCurrentUser() != this) {
                source.setException(new IllegalStateException("user " + uid + " is signed out"));
                return;
            }
            String claims = uid + ":" + System.currentTimeMillis();
            source.setResult(new GetTokenResult(Base64.encodeToString(
                    claims.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE)));
        });
        return source.getTask();
    }
}
