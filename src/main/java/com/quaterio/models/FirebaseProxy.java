/*
 * Drives sign-in and sign-out through the Firebase UI and logs analytics events to Firebase.
 * startLogin launches the sign-in screen, and its answer returns through onActivityResult, which
 * claims only the Firebase request code and hands it to loginResult. loginResult decides between
 * success and failure; when _needToken is set, it fetches an ID token asynchronously before
 * reporting. onActivityCreate must run first, since it supplies the activity, the analytics
 * instance and the token flag.
 */
package com.quaterio.models;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.Pure;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.quaterio.arguments.Constants;
import com.quaterio.arguments.GenericLoginResultArgs;
import com.quaterio.models.interfaces.IActivityEvent;
import com.quaterio.models.interfaces.IAnalyticsEvent;
import com.laya.crazyarcher.R;
import org.puremvc.java.patterns.proxy.Proxy;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FirebaseProxy extends Proxy implements IActivityEvent, IAnalyticsEvent {
    public static final String NAME = "FirebaseProxy";
    /**
     * Base for failure codes. A FirebaseUI error code is added to it, so error code 3 is reported
     * as 100003.
     */
    private static final int FAILURE_CODE = 100000;

    private Activity _activity;
    private FirebaseAnalytics _analytics;

    /**
     * When false, a successful login reports an empty token instead of fetching one.
     */
    private boolean _needToken;

    public FirebaseProxy() {
        super(NAME);
    }

    /**
     * Offers email, Google and Facebook sign-in; the result returns through onActivityResult with
     * request code Constants.FirebaseRequestCode.
     */
    public void startLogin() {
        List<AuthUI.IdpConfig> providers = Arrays.asList(
                new AuthUI.IdpConfig.EmailBuilder().build(),
                new AuthUI.IdpConfig.GoogleBuilder().build(),
                new AuthUI.IdpConfig.FacebookBuilder().build());

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTheme(R.style.Firebase)
                .setLogo(R.drawable.layabox)
                .build();

        _activity.startActivityForResult(signInIntent, Constants.FirebaseRequestCode);
    }

    private void loginResult(int resultCode, Intent data) {
        IdpResponse response = IdpResponse.fromResultIntent(data);
        // Any result other than RESULT_OK, including the user backing out, is a failure. With no
        // error in the response, the code stays 100000 and the message stays generic.
        if (resultCode != Activity.RESULT_OK) {
            int failureCode = FAILURE_CODE;
            String failureMessage = "generic login failure";

            if (response != null && response.getError() != null) {
                FirebaseUiException error = response.getError();
                failureCode += error.getErrorCode();
                failureMessage = error.getMessage();
            }

            loginFailure(failureCode, failureMessage);

            return;
        }

        // A RESULT_OK is still checked against the current user, and if there is none the login
        // fails with code 100000.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            loginFailure(FAILURE_CODE, "user is null");
        }
        else {
            final String uid = user.getUid();
            if (!_needToken) {
                loginSuccess(uid, "");
            }
            else {
                // Passing true forces a fresh token. The listener runs later, so the login result
                // is sent after this method has returned.
                user.getIdToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    @Override
                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                        if (!task.isSuccessful()) {
                            Exception exception = task.getException();
                            // A failed task without an exception still gives a message, taken from
                            // the task's own text.
                            String exceptionString = exception == null ? task.toString() : exception.toString();

                            loginFailure(FAILURE_CODE, exceptionString);
                        }
                        else {
                            final String token = task.getResult().getToken();
                            loginSuccess(uid, token);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only a success also sends HandleUserLoginCommand, and all three notifications carry the same
     * result object.
     */
    private void loginSuccess(String uid, String token) {
        GenericLoginResultArgs result =
                GenericLoginResultArgs.Success(uid, token, NAME, "");
        Pure.Notify("firebase.on_login_result", result);
        Pure.Notify("firebase.on_login_success", result);
        Pure.Notify("HandleUserLoginCommand", result);
    }

    private void loginFailure(int errorCode, String errorMessage) {
        GenericLoginResultArgs result =
                GenericLoginResultArgs.Failure(NAME, errorCode, errorMessage, "");
        Pure.Notify("firebase.on_login_result", result);
        Pure.Notify("firebase.on_login_failure", result);
    }

    public void startLogout() {
        AuthUI.getInstance().signOut(_activity);
        // The body is Firebase, the proxy name with Proxy removed. It is sent right after signOut
        // starts, not when it finishes.
        Pure.Notify("HandleUserLogoutCommand", NAME.replace("Proxy", ""));
    }

    @Override
    public void LogEvent(String event) {
        // No parameters are sent, so the bundle argument is null.
        _analytics.logEvent(event, null);
    }

    @Override
    public void LogEventWithParams(String event, Map<String, String> params) {
        // Each map entry is copied as a string into the Bundle that Firebase logs with the event.
        Bundle bundleData = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet())
            bundleData.putString(entry.getKey(), entry.getValue());

        _analytics.logEvent(event, bundleData);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        _activity = activity;
        _analytics = FirebaseAnalytics.getInstance(_activity);

        // parseBoolean gives true only for the text true in any letter case. Any other string read
        // by getString turns token fetching off.
        _needToken = Boolean.parseBoolean(_activity.getString(R.string.firebase_auth_need_token));
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != Constants.FirebaseRequestCode)
            return false;

        loginResult(resultCode, data);

        // The request is claimed even when the login failed, since loginResult has already
        // reported the failure.
        return true;
    }

    @Override
    public void onActivityDestroy() {
    }
}
