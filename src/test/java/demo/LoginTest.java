/*
 * Robolectric tests of the Firebase login flow. The game asks to log in, the test answers the
 * sign-in screen the app started for a result, and the game's reply and LoginStatusProxy's map are
 * checked, along with logout and results meant for other request codes.
 */
package demo;

import static demo.Launch.game;
import static demo.Launch.idle;
import static demo.Launch.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.Pure;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.laya.crazyarcher.R;
import com.quaterio.arguments.ActivityResultArgs;
import com.quaterio.models.LoginStatusProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity activity;

    /**
     * The game asks to log in; the sign-in screen answers, and the game's last message is read.
     */
    private JSONObject login(int resultCode, Intent data, boolean signedOutBeforeTheToken) throws Exception {
        // The helper sends the login request and answers the screen it started. If asked, it signs
        // out after the result arrives but before the looper runs, so the token step finds no
        // user.
        game("firebase.login");
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        if (signedOutBeforeTheToken) FirebaseAuth.getInstance().signOut();
        idle(0);
        String script = scripts().get(scripts().size() - 1);
        // substring(3, length - 1) strips the "fn(" and the closing ")" from a script such as
        // fn({...}), leaving the JSON.
        JSONObject json = new JSONObject(script.substring(3, script.length() - 1));
        assertEquals("firebase.on_login_result", json.getString("id"));
        return json;
    }

    private Map<?, ?> loginStatus() {
        // LoginStatusProxy's data is its channel-to-uid map.
        return (Map<?, ?>) Launch.facade().retrieveProxy(LoginStatusProxy.NAME).getData();
    }

    @Test
    public void signedInUserReachesTheGameWithATokenAndTheLoginStatus() throws Exception {
        activity = Launch.app().get();
        game("firebase.login");
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in screen is started with request code 96001, three providers in this order,
        // and the app's theme and logo.
        assertEquals(96001, screen.requestCode);
        assertEquals(List.of("password", "google.com", "facebook.com"), screen.intent.getStringArrayListExtra("providers"));
        assertEquals(R.style.Firebase, screen.intent.getIntExtra("theme", 0));
        assertEquals(R.drawable.layabox, screen.intent.getIntExtra("logo", 0));

        // The user signs in directly, as the sign-in screen would before answering OK.
        FirebaseUser user = FirebaseAuth.getInstance().signInWithEmailAndPassword("player@example.com", "secret");
        JSONObject result = login(Activity.RESULT_OK, null, false);
        // Success is code 0, with the uid given as both userId and uid, a non-empty token, the
        // Firebase channel, and the login recorded under "Firebase".
        assertEquals(0, result.getInt("code"));
        assertEquals(user.getUid(), result.getString("userId"));
        assertEquals(user.getUid(), result.getString("uid"));
        assertFalse(result.getString("token").isEmpty());
        assertEquals("Firebase", result.getString("loginChannel"));
        assertEquals(Map.of("Firebase", user.getUid()), loginStatus());
    }

    @Test
    public void everyFailureReachesTheGameAndRecordsNoLogin() throws Exception {
        activity = Launch.app().get();
        JSONObject cancel = login(Activity.RESULT_CANCELED, null, false);
        // A cancel with no data gives 100000 and a generic failure.
        assertEquals(100000, cancel.getInt("code"));
        assertEquals("generic login failure", cancel.getString("error"));

        Intent error = new Intent().putExtra("error", "no network").putExtra("error_code", 1);
        JSONObject screenError = login(Activity.RESULT_CANCELED, error, false);
        // A cancel carrying an error extra gives 100001 with the screen's error text.
        assertEquals(100001, screenError.getInt("code"));
        assertEquals("no network", screenError.getString("error"));

        // OK with nobody signed in reports that the user is null.
        assertEquals("user is null", login(Activity.RESULT_OK, null, false).getString("error"));

        FirebaseAuth.getInstance().signInWithEmailAndPassword("player@example.com", "secret");
        JSONObject token = login(Activity.RESULT_OK, null, true);
        assertEquals(100000, token.getInt("code"));
        // A sign-out before the token arrives also gives 100000, with a "signed out" error.
        assertTrue(token.getString("error").contains("signed out"));

        // None of the four failures records a login.
        assertTrue(loginStatus().isEmpty());
    }

    @Test
    public void logoutSignsOutAndForgetsTheLogin() throws Exception {
        activity = Launch.app().get();
        FirebaseAuth.getInstance().signInWithEmailAndPassword("player@example.com", "secret");
        login(Activity.RESULT_OK, null, false);
        assertFalse(loginStatus().isEmpty());
        game("firebase.logout");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logout signs Firebase out and removes the channel from the status map.
        assertTrue(loginStatus().isEmpty());
    }

    @Test
    public void resultsForOtherRequestCodesAreLeftAlone() throws Exception {
        activity = Launch.app().get();
        ActivityResultArgs args = new ActivityResultArgs(1234, Activity.RESULT_OK, null);
        Pure.Notify("ActivityResult", args);
        idle(0);
        // A result with request code 1234 is not claimed: hasHandled stays false and the game
        // hears nothing.
        assertFalse(args.hasHandled);
        assertTrue(scripts().isEmpty());
    }
}
