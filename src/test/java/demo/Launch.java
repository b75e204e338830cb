package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;

import org.puremvc.java.core.Controller;
import org.puremvc.java.core.Model;
import org.puremvc.java.patterns.facade.Facade;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as MainActivity joins it, afresh for each test, and reads what comes out of it.
 */
final class Launch {

    private Launch() {
    }

    /**
     * PureMVC's singletons outlive a test in Robolectric's sandbox, so they are cleared first.
     */
    static ActivityController<MainActivity> app() throws Exception {
        // Without nulling these static instance fields, each test would reuse the previous test's
        // facade and its registrations.
        for (Class<?> type : new Class<?>[] {Facade.class, Model.class, org.puremvc.java.core.View.class, Controller.class})
            field(type, null, "instance").set(null, null);
        // Every script is then logged as fn(...), which the tests match on.
        JSBridge.functionToGame = "fn";
        // A user left signed in by an earlier test would change login results.
        FirebaseAuth.getInstance().signOut();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static Facade facade() {
        // Returns the facade app() built; the factory only runs if none exists yet.
        return (Facade) Facade.getInstance(Facade::new);
    }

    /**
     * A message from the game, as its script sends it, and the main looper run.
     */
    static void game(String id) {
        JSBridge.sendToNative(String.format("{\"id\":\"%s\"}", id));
        // idle(0) runs tasks already due without moving the clock, so delayed retries stay
        // pending.
        idle(0);
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * The scripts that the game received through ConchJNI.
     */
    static List<String> scripts() {
        return logs("ConchJNI");
    }

    static <T extends View> T onContent(MainActivity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (type.isInstance(content.getChildAt(i))) return type.cast(content.getChildAt(i));
        return null;
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner.getClass(), owner, name).get(owner);
    }

    private static Field field(Class<?> type, Object owner, String name) throws NoSuchFieldException {
        // Walks up the superclasses, since the field may be declared on a parent class.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
