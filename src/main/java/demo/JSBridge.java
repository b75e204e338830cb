package demo;

import com.Pure;
import com.quaterio.arguments.ShareStartArgs;

/**
 * The class the game's script calls through the engine, by static methods with string arguments.
 */
public class JSBridge {

    /**
     * The game's function that MessageToGameCommand calls with each native message.
     */
    public static String functionToGame;

    public static void setFunctionToGame(String name) {
        // Set to null, MessageToGameCommand drops native messages instead of calling the game, as
        // AppTest checks.
        functionToGame = name;
    }

    /**
     * Hands a JSON message from the game to the native side, dispatched by its "id".
     */
    public static void sendToNative(String json) {
        // Text that is not JSON, or JSON without an id, is still dispatched, under other names, as
        // AppTest checks.
        Pure.Notify("MessageByGameCommand", json);
    }

    public static void share(String title, String description, String link, String image) {
        // The share arguments travel as the notification body.
        Pure.Notify("fb.share", new ShareStartArgs(title, description, link, image));
    }
}
