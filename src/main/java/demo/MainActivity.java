/*
 * Starts the PureMVC facade when the activity is created, logs the startup analytics event, then
 * turns each lifecycle step and each activity result into a notification.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.Pure;
import com.quaterio.arguments.ActivityResultArgs;
import com.quaterio.arguments.AnalyticsEventArgs;
import com.quaterio.commands.Notifications;

/**
 * The launcher activity: starts the facade and passes its lifecycle on as notifications.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pure.Startup gets this activity and runs before the startup event is logged.
        Pure.Startup(this);
        AnalyticsEventArgs.Startup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Pure.Notify(Notifications.ActivityStart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Pure.Notify(Notifications.ActivityResume);
    }

    @Override
    protected void onPause() {
        // The pause is announced before super.onPause, while start and resume are announced after
        // their super calls.
        Pure.Notify(Notifications.ActivityPause);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // ActivityDestroy goes out before Pure.Destroy is called.
        Pure.Notify(Notifications.ActivityDestroy);
        Pure.Destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three result values travel together in one ActivityResultArgs.
        Pure.Notify(Notifications.ActivityResult, new ActivityResultArgs(requestCode, resultCode, data));
    }
}
