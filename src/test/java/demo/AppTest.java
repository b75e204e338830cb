/*
 * Robolectric tests of the app's wiring. They cover what startup registers, how lifecycle steps
 * reach the banner, how game messages are dispatched by id, how native messages reach the game
 * function, and the test button panel.
 */
package demo;

import static demo.Launch.game;
import static demo.Launch.idle;
import static demo.Launch.logs;
import static demo.Launch.onContent;
import static demo.Launch.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.Pure;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.puremvc.java.patterns.facade.Facade;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startWiresTheAppAndLogsTheStartupEvent() throws Exception {
        Launch.app();
        Facade facade = Launch.facade();
        // The loops name every proxy, mediator and command that startup must register.
        for (String proxy : Arrays.asList("ActivityProxy", "AdvertProxy", "FacebookProxy", "FirebaseProxy", "LoginStatusProxy"))
            assertTrue(proxy, facade.hasProxy(proxy));
        for (String mediator : Arrays.asList("ActivityMediator", "AdvertMediator", "BridgeMediator", "AnalyticsMediator", "SnsMediator", "AuthMediator"))
            assertTrue(mediator, facade.hasMediator(mediator));
        for (String command : Arrays.asList("MessageToGameCommand", "MessageByGameCommand", "HandleUserLogoutCommand", "HandleUserLoginCommand", "OpenTestUiCommand"))
            assertTrue(command, facade.hasCommand(command));
        // MainActivity.onCreate logs the Startup event to both services.
        assertTrue(logs("AppEventsLogger").contains("logEvent Startup"));
        assertTrue(logs("FirebaseAnalytics").contains("logEvent Startup null"));
    }

    @Test
    public void lifecycleReachesTheBannerAndResumePutsItBackOnTop() throws Exception {
        ActivityController<MainActivity> controller = Launch.app();
        game("adv.banner_request");
        game("adv.banner_show");
        AdView banner = onContent(controller.get(), AdView.class);

        controller.pause();
        // The activity's pause reaches the shown banner.
        assertTrue(banner.isPaused());

        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // A view is put above the banner so that resume has to bring the banner back to the top.
        content.addView(new ScrollView(controller.get()));
        controller.resume();
        assertFalse(banner.isPaused());
        assertEquals(banner, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void gameMessagesAreDispatchedByTheirId() throws Exception {
        Launch.app();
        game("adv.check_ready");
        // Right after launch, nothing has been requested, so all three ready flags are false.
        assertEquals(List.of("fn({\"id\":\"adv.on_check_ready\",\"banner_ready\":false,\"inters_ready\":false,\"reward_ready\":false})"), scripts());

        JSBridge.sendToNative("not json");
        JSBridge.sendToNative("{\"x\":1}");
        List<String> notified = logs("PureMVC");
        // A body that is not JSON is notified with its own text as the notification name, logged
        // as "name::body".
        assertTrue(notified.contains("not json::not json"));
        // JSON without an "id" is notified as ___Error___.
        assertTrue(notified.contains("___Error___::{\"x\":1}"));
    }

    @Test
    public void nativeMessagesReachTheGameFunctionOnlyWhenOneIsSet() throws Exception {
        Launch.app();
        Pure.Notify("MessageToGameCommand", "{\"a\":1}");
        assertEquals(List.of("fn({\"a\":1})"), scripts());

        JSBridge.functionToGame = null;
        Pure.Notify("MessageToGameCommand", "{\"a\":2}");
        // With no game function set, the second message reaches no script.
        assertEquals(1, scripts().size());
    }

    @Test
    public void testPanelOpensAndItsButtonsSendTheirRequests() throws Exception {
        MainActivity activity = Launch.app().get();
        ViewGroup buttons = (ViewGroup) onContent(activity, ScrollView.class).getChildAt(0);
        // The test panel is a ScrollView holding 12 buttons, each labelled with the message it
        // sends.
        assertEquals(12, buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (button.getText().toString().equals("adv.check_ready")) button.performClick();
        }
        // The click's message is handled only once the looper runs.
        idle(0);
        assertTrue(scripts().get(0).startsWith("fn({\"id\":\"adv.on_check_ready\""));
    }
}
