package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches MainActivity under Robolectric and plays the game's part from a file of
 * calls (-Dcalls, default start/calls.txt), one a line: a JSBridge static method's name and its
 * arguments, tab-separated (strings, or a number where the method takes a Double). After each
 * call the main looper runs, its clock moved past the delayed requests; the log, with each script
 * ConchJNI receives, goes to standard output. The screens the app starts for a result are not
 * rebuilt: the lines signIn and screenResult, methods of this class, play their part.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static Activity activity;

    @Test
    public void run() throws Exception {
        // The log, including each ConchJNI script, goes to standard output.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "start/calls.txt")))) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            // Limit -1 keeps trailing empty fields, so an empty last argument still counts toward
            // the method's arity.
            String[] parts = line.split("\t", -1);
            Method method = find(parts[0], parts.length - 1);
            Object[] args = new Object[parts.length - 1];
            for (int i = 0; i < args.length; i++)
                args[i] = method.getParameterTypes()[i] == Double.class ? Double.valueOf(parts[i + 1]) : parts[i + 1];
            method.invoke(null, args);
            // Three seconds covers the one- and two-second retry delays, so their results show
            // after the call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("  on the activity: " + contentViews());
        }
        // Runs the rest of the lifecycle, so the destroy notification and Pure.Destroy happen.
        controller.pause().stop().destroy();
    }

    /**
     * A name with a class before its last dot, such as
     * com.quaterio.arguments.AnalyticsEventArgs.PaymentOpen, calls that class's static method.
     */
    private static Method find(String name, int count) throws Exception {
        int dot = name.lastIndexOf('.');
        // Without a dot, JSBridge is searched before Start; with one, only the named class.
        Class<?>[] types = dot < 0 ? new Class<?>[] {JSBridge.class, Start.class} : new Class<?>[] {Class.forName(name.substring(0, dot))};
        for (Class<?> type : types)
            for (Method method : type.getMethods())
                if (method.getName().equals(name.substring(dot + 1)) && method.getParameterCount() == count) return method;
        throw new NoSuchMethodException(name + " with " + count + " arguments");
    }

    private static List<String> contentViews() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) names.add(content.getChildAt(i).getClass().getSimpleName());
        return names;
    }

    /**
     * Signs a user in on the sign-in screen's behalf.
     */
    public static void signIn(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "");
    }

    /**
     * The oldest screen still waiting for its result answers OK or CANCELED, with no data.
     */
    public static void screenResult(String result) {
        answer(result, null);
    }

    /**
     * The oldest screen still waiting for its result answers with an error text in its data.
     */
    public static void screenResult(String result, String error) {
        answer(result, new Intent().putExtra("error", error));
    }

    private static void answer(String result, Intent data) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Any text other than OK counts as CANCELED.
        int resultCode = result.equals("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }
}
