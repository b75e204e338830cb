package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the game engine's JNI bridge; the engine is not rebuilt. RunJS writes the script it
 * would run in the game to the Android log under the tag "ConchJNI".
 */
public class ConchJNI {

    private static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
