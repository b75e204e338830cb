/*
 * Robolectric tests of sharing. The game shares through JSBridge.share, the test answers the share
 * screen started for a result, and the game's last script and the PureMVC log show how the outcome
 * was reported.
 */
package demo;

import static demo.Launch.idle;
import static demo.Launch.logs;
import static demo.Launch.onContent;
import static demo.Launch.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private MainActivity activity;

    /**
     * The game shares; the share screen answers, and the game's last message is returned.
     */
    private String share(int resultCode, Intent data) {
        // The helper shares with fixed values, answers the share screen with the given result,
        // runs the looper and returns the last script the game got.
        JSBridge.share("Title", "Description", "https://example.com/game", "https://example.com/game.png");
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
        idle(0);
        return scripts().get(scripts().size() - 1);
    }

    @Test
    public void gameSharesALinkAndHearsItSucceeded() throws Exception {
        activity = Launch.app().get();
        ViewGroup buttons = (ViewGroup) onContent(activity, ScrollView.class).getChildAt(0);
        ((Button) buttons.getChildAt(buttons.getChildCount() - 1)).performClick();
        // The started screen's "action" bundle holds a "game" bundle with the link as og:url and
        // an fb:app_id.
        Bundle game = shadowOf(activity).getNextStartedActivityForResult().intent.getBundleExtra("action").getBundle("game");
        assertEquals("https://example.com/game", game.getString("og:url"));
        assertEquals("000000000000000", game.getString("fb:app_id"));

        // Success reaches the game as code 0 with an empty error and token.
        assertEquals("fn({\"code\":0,\"error\":\"\",\"token\":\"\",\"id\":\"fb.on_share_result\"})", share(Activity.RESULT_OK, null));
        // The success is also notified as fb.on_share_success with a null body.
        assertTrue(logs("PureMVC").contains("fb.on_share_success::null"));
    }

    @Test
    public void cancelAndErrorReachTheGame() throws Exception {
        activity = Launch.app().get();
        // A cancel with no data gives code 1, "User Canceled".
        assertEquals("fn({\"code\":1,\"error\":\"User Canceled\",\"token\":\"\",\"id\":\"fb.on_share_result\"})",
                share(Activity.RESULT_CANCELED, null));
        assertTrue(logs("PureMVC").contains("fb.on_share_cancel::null"));

        String error = share(Activity.RESULT_CANCELED, new Intent().putExtra("error", "no network"));
        // A cancel with an error extra gives code 2, with the error text wrapped as a
        // FacebookException.
        assertTrue(error, error.startsWith("fn({\"code\":2,\"error\":\"com.facebook.FacebookException: no network\""));
        assertTrue(logs("PureMVC").contains("fb.on_share_failure::null"));
    }
}
